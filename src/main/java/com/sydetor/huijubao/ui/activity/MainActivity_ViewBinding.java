/*
 * Binds MainActivity's title-bar views, bottom menu views, colors and strings to its fields, and
 * wires three bottom menu tabs to the activity's menuHome, menuMecenter and menuBill methods. The
 * constructor does every lookup at once against a root view, so each listed id must exist in the
 * layout or binding fails with an exception naming the field. Colors and strings are resolved once
 * from the source view's context and stored as plain values. unbind reverses the work: it clears
 * every view field and detaches the three click listeners, and it may run only once per binding.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private MainActivity target;

  /**
   * The clickable menu views are kept here so unbind can still remove their listeners after the
   * activity's own fields are cleared.
   */
  private View menuHomeClickView;
  private View menuMecenterClickView;
  private View menuBillClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text only feeds that error message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.idTitleBg = Utils.findRequiredViewAsType(source, R.id.id_title_bg, "field 'idTitleBg'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView'");
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.menuHomeTxt = Utils.findRequiredViewAsType(source, R.id.menu_home_txt, "field 'menuHomeTxt'", TextView.class);
    target.menuBillTxt = Utils.findRequiredViewAsType(source, R.id.menu_bill_txt, "field 'menuBillTxt'", TextView.class);
    target.menuMecenterTxt = Utils.findRequiredViewAsType(source, R.id.menu_mecenter_txt, "field 'menuMecenterTxt'", TextView.class);
    target.menuHomeImg = Utils.findRequiredViewAsType(source, R.id.menu_home_img, "field 'menuHomeImg'", ImageView.class);
    target.menuBillImg = Utils.findRequiredViewAsType(source, R.id.menu_bill_img, "field 'menuBillImg'", ImageView.class);
    target.menuMecenterImg = Utils.findRequiredViewAsType(source, R.id.menu_mecenter_img, "field 'menuMecenterImg'", ImageView.class);
    // The same view is both the menuHome field and the click target, so it is looked up once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.menu_home, "field 'menuHome' and method 'menuHome'");
    target.menuHome = Utils.castView(view, R.id.menu_home, "field 'menuHome'", LinearLayout.class);
    menuHomeClickView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs the re-enable step posted after a click, so quick taps on two tabs do not both fire.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_mecenter, "field 'menuMecenter' and method 'menuMecenter'");
    target.menuMecenter = Utils.castView(view, R.id.menu_mecenter, "field 'menuMecenter'", LinearLayout.class);
    menuMecenterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuMecenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_bill, "field 'menuBill' and method 'menuBill'");
    target.menuBill = Utils.castView(view, R.id.menu_bill, "field 'menuBill'", LinearLayout.class);
    menuBillClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuBill();
      }
    });
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);

    // Resources come from the source view's context, so colors and strings follow that context's
    // theme and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor yields a resolved ARGB int, not a resource id, so the activity can
    // use these fields directly as colors.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.txtMainBottomPressed = ContextCompat.getColor(context, R.color.txt_main_bottom_pressed);
    target.txtMainBottom = ContextCompat.getColor(context, R.color.txt_main_bottom);
    target.amountManagementName = res.getString(R.string.amount_management_name);
    target.quickPolicyName = res.getString(R.string.quick_policy_name);
    target.myName = res.getString(R.string.my_name);
    target.appName = res.getString(R.string.app_name);
    target.loginDialogTitle = res.getString(R.string.dialog_title);
    target.loginDialogContent = res.getString(R.string.dialog_content);
    target.strConfirm = res.getString(R.string.str_confirm);
    target.strCancel = res.getString(R.string.str_cancel);
    target.doubleBackRemind = res.getString(R.string.double_back_remind);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of quietly nulling fields of an activity that is
    // already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views; the local copy keeps the activity reachable for the
    // rest of this method.
    this.target = null;

    target.topView = null;
    target.idTitleBg = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.menuHomeTxt = null;
    target.menuBillTxt = null;
    target.menuMecenterTxt = null;
    target.menuHomeImg = null;
    target.menuBillImg = null;
    target.menuMecenterImg = null;
    target.menuHome = null;
    target.menuMecenter = null;
    target.menuBill = null;
    target.llBar = null;

    // Removing the listeners stops these anonymous listeners, which hold the activity, from
    // keeping it alive through the views.
    menuHomeClickView.setOnClickListener(null);
    menuHomeClickView = null;
    menuMecenterClickView.setOnClickListener(null);
    menuMecenterClickView = null;
    menuBillClickView.setOnClickListener(null);
    menuBillClickView = null;
  }
}
