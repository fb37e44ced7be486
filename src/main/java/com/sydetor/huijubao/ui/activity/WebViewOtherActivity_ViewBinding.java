/*
 * Butter Knife binding for WebViewOtherActivity. The constructor finds the title bar and the
 * WebView in the given view tree and resolves three colour resources into the activity's fields.
 * The one-argument form uses the window's decor view as that tree. findRequiredView fails when an
 * id is absent from the layout.
 */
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

public class WebViewOtherActivity_ViewBinding implements Unbinder {
    private WebViewOtherActivity target;

    @UiThread
    public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewOtherActivity_ViewBinding(WebViewOtherActivity target, View source) {
        this.target = target;

        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);

        Context context = source.getContext();
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.blackColor = ContextCompat.getColor(context, R.color.overall_color_black);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewOtherActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws; the int colour fields are
        // left as they are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.webView = null;
    }
}
