/*
 * Binds the views of a MainMyFragment's layout to its fields, wires seven rows to its click
 * handlers, and clears all of it again on unbind. The constructor looks up each view by id in the
 * source view. A required view that is missing or of the wrong type fails with the quoted field
 * description. Each clickable row is also kept in a private field so unbind can later detach its
 * listener. The constructor also copies two colors and a string from resources into the fragment.
 * unbind works once: a second call finds target null and throws.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.CircleImageView;

public class MainMyFragment_ViewBinding implements Unbinder {
  private MainMyFragment target;

  /**
   * These seven fields keep the clickable rows, so their listeners can still be removed after the
   * fragment's own fields have been nulled.
   */
  private View view5f0a07ba;

  private View view5f0a07a4;

  private View view5f0a07bc;

  private View view5f0a07c5;

  private View view5f0a07a2;

  private View view5f0a07b2;

  private View view5f0a0797;

  @UiThread
  public MainMyFragment_ViewBinding(final MainMyFragment target, View source) {
    this.target = target;

    // view is reused for each clickable row: it is found once, cast into the fragment field,
    // remembered in a view field, then given a listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView'");
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgUser'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_userPhone, "field 'tvUserPhone'", TextView.class);
    // The description names both the field and the method, so the failure for a missing ll_my_head
    // reports both.
    view = Utils.findRequiredView(source, R.id.ll_my_head, "field 'llMyHead' and method 'toMyCard'");
    target.llMyHead = Utils.castView(view, R.id.ll_my_head, "field 'llMyHead'", LinearLayout.class);
    view5f0a07ba = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls toMyCard only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMyCard(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myClaim, "field 'llMyClaim' and method 'toMyClaim'");
    target.llMyClaim = Utils.castView(view, R.id.ll_myClaim, "field 'llMyClaim'", LinearLayout.class);
    view5f0a07a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMyClaim(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myPolicy, "field 'llMyPolicy' and method 'toMyPolicy'");
    target.llMyPolicy = Utils.castView(view, R.id.ll_myPolicy, "field 'llMyPolicy'", LinearLayout.class);
    view5f0a07bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMyPolicy(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "field 'llWithdraw' and method 'toWithdraw'");
    target.llWithdraw = Utils.castView(view, R.id.ll_withdraw, "field 'llWithdraw'", LinearLayout.class);
    view5f0a07c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toWithdraw(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_me_myBill, "field 'llMeMyBill' and method 'toMyBill'");
    target.llMeMyBill = Utils.castView(view, R.id.ll_me_myBill, "field 'llMeMyBill'", LinearLayout.class);
    view5f0a07a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toMyBill(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quickClaim, "field 'llQuickClaim' and method 'toQuickClaim'");
    target.llQuickClaim = Utils.castView(view, R.id.ll_quickClaim, "field 'llQuickClaim'", LinearLayout.class);
    view5f0a07b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toQuickClaim(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'toAbout'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    view5f0a0797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAbout(clicked);
      }
    });
    // llBar gets no click handler, so it has no remembered view field and unbind only nulls it.
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);

    // Values are resolved with the source view's context; ContextCompat.getColor returns a
    // resolved ARGB int, so the fragment receives plain colors rather than resource ids.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myName = res.getString(R.string.my_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMyFragment target = this.target;
    // Guard against a repeated unbind; the exception makes a double release visible instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard holds for any later call even if a step below
    // throws.
    this.target = null;

    target.topView = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.imgUser = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.llMyHead = null;
    target.llMyClaim = null;
    target.llMyPolicy = null;
    target.llWithdraw = null;
    target.llMeMyBill = null;
    target.llQuickClaim = null;
    target.llAbout = null;
    target.llBar = null;

    // Listeners are removed through the stored references because the fragment's fields are
    // already null. This also releases the anonymous listeners' hold on the fragment.
    view5f0a07ba.setOnClickListener(null);
    view5f0a07ba = null;
    view5f0a07a4.setOnClickListener(null);
    view5f0a07a4 = null;
    view5f0a07bc.setOnClickListener(null);
    view5f0a07bc = null;
    view5f0a07c5.setOnClickListener(null);
    view5f0a07c5 = null;
    view5f0a07a2.setOnClickListener(null);
    view5f0a07a2 = null;
    view5f0a07b2.setOnClickListener(null);
    view5f0a07b2 = null;
    view5f0a0797.setOnClickListener(null);
    view5f0a0797 = null;
  }
}
