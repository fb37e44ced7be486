/*
 * Binds the PDF view and title bar of PDFViewActivity from a view tree; unbind() clears both
 * references and may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.github.barteksc.pdfviewer.PDFView;

public class PDFViewActivity_ViewBinding implements Unbinder {
  private PDFViewActivity target;

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PDFViewActivity_ViewBinding(PDFViewActivity target, View source) {
    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.topView = Utils.findRequiredView(source, R.id.layout_title, "field 'topView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PDFViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() call throw instead of touching the activity
    // again.
    this.target = null;

    target.pdfView = null;
    target.topView = null;
  }
}
