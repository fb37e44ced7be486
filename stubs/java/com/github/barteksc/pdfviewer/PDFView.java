// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (the PDF viewer is not served here). It
// renders nothing; it keeps the file it was given to load.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;

/**
 * A view that shows a PDF document: fromFile(...)...load().
 */
public class PDFView extends View {

    private File mFile;

    public PDFView(Context context) {
        super(context);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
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

        private Configurator(File file) {
            this.mConfigFile = file;
        }

        /** The page shown first (there are no pages here). */
        public Configurator defaultPage(int defaultPage) {
            // The page is ignored here; AndroidPdfViewer opens the document at this page.
            return this;
        }

        /**
         * Only keeps the file and redraws a blank view; AndroidPdfViewer opens and renders the
         * document.
         */
        public void load() {
            mFile = mConfigFile;
            invalidate();
        }
    }
}
