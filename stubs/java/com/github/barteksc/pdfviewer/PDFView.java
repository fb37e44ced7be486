// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the PDF viewer is not served here). It
// renders nothing; it keeps the document it was given to load.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * A view that shows a PDF document: fromFile/fromUri(...)...load().
 */
public class PDFView extends View {

    private File mFile;
    private Uri mUri;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file, null);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(null, uri);
    }

    /**
     * The file last loaded, or null.
     */
    public File getFile() {
        return mFile;
    }

    /**
     * How to show one document; load() shows it.
     */
    public class Configurator {

        private final File mConfigFile;
        private final Uri mConfigUri;
        private int mDefaultPage;

        private Configurator(File file, Uri uri) {
            this.mConfigFile = file;
            this.mConfigUri = uri;
        }

        public Configurator defaultPage(int defaultPage) {
            this.mDefaultPage = defaultPage;
            return this;
        }

        /** Swiping turns pages (nothing to swipe here). */
        public Configurator enableSwipe(boolean enableSwipe) {
            return this;
        }

        /** Pages are laid out side by side rather than one under another (nothing is laid out here). */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            return this;
        }

        /** A double tap zooms (nothing to zoom here). */
        public Configurator enableDoubletap(boolean enableDoubletap) {
            return this;
        }

        public void load() {
            mFile = mConfigFile;
            mUri = mConfigUri;
            invalidate();
        }
    }
}
