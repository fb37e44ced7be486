/*
 * Connects WebViewNewActivity's annotated fields and click handlers to its inflated layout and
 * resolves its bound colors. The one-argument constructor searches the window's decor view, so it
 * must run after setContentView, which onCreate ensures by calling ButterKnife.bind afterwards.
 * Each required view is looked up by id, and the quoted description names the field or method in
 * the error raised when that view is absent. unbind reverses the work by clearing the fields and
 * removing the three click listeners.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class WebViewNewActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
   */
  private WebViewNewActivity target;

  /**
   * The clicked views are kept so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View btnPolicyClickView;
  private View txtBtnPolicy1ClickView;
  private View txtBtnShareClickView;

  @UiThread
  public WebViewNewActivity_ViewBinding(WebViewNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewNewActivity_ViewBinding(final WebViewNewActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Views carrying both a field and a click method are looked up once, cast for the field, then
    // given a debouncing listener that calls the activity method.
    view = Utils.findRequiredView(source, R.id.btn_policy, "field 'btnPolicy' and method 'btnPolicy'");
    target.btnPolicy = Utils.castView(view, R.id.btn_policy, "field 'btnPolicy'", TextView.class);
    btnPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnPolicy();
      }
    });
    target.txtViewRate = Utils.findRequiredViewAsType(source, R.id.txt_view_rate, "field 'txtViewRate'", TextView.class);
    target.txtViewMoney = Utils.findRequiredViewAsType(source, R.id.txt_view_money, "field 'txtViewMoney'", TextView.class);
    target.llGoInsurance = Utils.findRequiredViewAsType(source, R.id.ll_go_insurance, "field 'llGoInsurance'", LinearLayout.class);
    target.txtProductCost = Utils.findRequiredViewAsType(source, R.id.txt_product_cost, "field 'txtProductCost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_btn_policy1, "field 'txtBtnPolicy1' and method 'txtBtnPolicy1'");
    target.txtBtnPolicy1 = Utils.castView(view, R.id.txt_btn_policy1, "field 'txtBtnPolicy1'", TextView.class);
    txtBtnPolicy1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtBtnPolicy1();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_btn_share, "field 'txtBtnShare' and method 'txtBtnShare'");
    target.txtBtnShare = Utils.castView(view, R.id.txt_btn_share, "field 'txtBtnShare'", TextView.class);
    txtBtnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.txtBtnShare();
      }
    });
    target.rlayoutPolicyShare = Utils.findRequiredViewAsType(source, R.id.rlayout_policy_share, "field 'rlayoutPolicyShare'", RelativeLayout.class);
    target.llayoutInsure = Utils.findRequiredViewAsType(source, R.id.llayout_insure, "field 'llayoutInsure'", LinearLayout.class);

    // Colors are resolved through ContextCompat against the source view's context, so they follow
    // the current theme and configuration.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.blackColor = ContextCompat.getColor(context, R.color.overall_color_black);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewNewActivity target = this.target;
    // A second unbind throws instead of silently running, because target is nulled on the first
    // call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.topView = null;
    target.webView = null;
    target.btnPolicy = null;
    target.txtViewRate = null;
    target.txtViewMoney = null;
    target.llGoInsurance = null;
    target.txtProductCost = null;
    target.txtBtnPolicy1 = null;
    target.txtBtnShare = null;
    target.rlayoutPolicyShare = null;
    target.llayoutInsure = null;

    btnPolicyClickView.setOnClickListener(null);
    btnPolicyClickView = null;
    txtBtnPolicy1ClickView.setOnClickListener(null);
    txtBtnPolicy1ClickView = null;
    txtBtnShareClickView.setOnClickListener(null);
    txtBtnShareClickView = null;
  }
}
