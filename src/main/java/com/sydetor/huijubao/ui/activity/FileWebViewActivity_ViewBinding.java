package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * Binds FileWebViewActivity's title bar, WebView and title colours; unbind() clears the view
 * fields again.
 */
public class FileWebViewActivity_ViewBinding implements Unbinder {
  private FileWebViewActivity target;

  @UiThread
  public FileWebViewActivity_ViewBinding(FileWebViewActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileWebViewActivity_ViewBinding(FileWebViewActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);

    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileWebViewActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.webView = null;
  }
}
