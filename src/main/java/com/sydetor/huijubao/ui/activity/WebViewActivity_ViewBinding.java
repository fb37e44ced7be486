/*
 * Binds WebViewActivity's title bar, WebView, policy button and three colors, and routes the
 * button's clicks to btnPolicy. Lookups start from the decor view when only the activity is
 * passed; each view is required, so a missing id fails while binding. unbind nulls the view fields
 * and the listener, and it clears its target first, so a second call throws.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

@SuppressWarnings("ConstantConditions")
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  /**
   * Kept so unbind can remove the listener after target.btnPolicy has been nulled.
   */
  private View viewBtnPolicy;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_policy, "field 'btnPolicy' and method 'btnPolicy'");
    target.btnPolicy = Utils.castView(view, R.id.btn_policy, "field 'btnPolicy'", Button.class);
    viewBtnPolicy = view;
    // The debounced click calls btnPolicy, which runs its own double-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPolicy();
      }
    });

    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.blackColor = ContextCompat.getColor(context, R.color.overall_color_black);
  }

  @CallSuper
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.webView = null;
    target.btnPolicy = null;

    // Detaching the listener releases its captured reference to the activity.
    viewBtnPolicy.setOnClickListener(null);
    viewBtnPolicy = null;
  }
}
