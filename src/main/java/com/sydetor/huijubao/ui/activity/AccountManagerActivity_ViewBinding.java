/*
 * Binds the views, click handlers and resources of an AccountManagerActivity. The constructor
 * looks up each required view in a source view tree and assigns it to the activity's fields. It
 * attaches debouncing click listeners that forward to the activity's handler methods, and it
 * resolves three colors and one string. unbind reverses this: it nulls the activity's fields and
 * detaches the six listeners, and it may run only once per instance. Build it only after the
 * activity's content view is set, because a required id that is missing makes the lookup throw.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AccountManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and that is how a second
   * unbind is detected.
   */
  private AccountManagerActivity target;

  /**
   * Views that received a click listener are kept in these six fields so unbind can remove those
   * listeners; views that are only looked up need no such reference.
   */
  private View view2131296700;

  private View view2131296677;

  private View view2131296931;

  private View view2131296932;

  private View view2131296791;

  private View view2131296763;

  @UiThread
  public AccountManagerActivity_ViewBinding(AccountManagerActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManagerActivity_ViewBinding(final AccountManagerActivity target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: the view is looked up once, cast into the
    // activity field, stored for unbind, then given its listener.
    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView'");
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.llCustomerManager = Utils.findRequiredViewAsType(source, R.id.ll_customer_manager, "field 'llCustomerManager'", LinearLayout.class);
    // The description names both the field and the handler method, so a failed lookup reports
    // both.
    view = Utils.findRequiredView(source, R.id.ll_customer_order, "field 'llCustomerOrder' and method 'customerOrder'");
    target.llCustomerOrder = Utils.castView(view, R.id.ll_customer_order, "field 'llCustomerOrder'", LinearLayout.class);
    view2131296700 = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted to the main thread
    // runs, so rapid taps reach customerOrder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_customer, "field 'llAddCustomer' and method 'addCustomer'");
    target.llAddCustomer = Utils.castView(view, R.id.ll_add_customer, "field 'llAddCustomer'", LinearLayout.class);
    view2131296677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer();
      }
    });
    // Only the group is looked up here; clicks are wired on rbCustomerAll and rbCustomerExpend
    // individually below.
    target.xRadioGroup = Utils.findRequiredViewAsType(source, R.id.x_radio_group, "field 'xRadioGroup'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_customer_all, "field 'rbCustomerAll' and method 'customerAll'");
    target.rbCustomerAll = Utils.castView(view, R.id.rb_customer_all, "field 'rbCustomerAll'", RadioButton.class);
    view2131296931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_customer_expend, "field 'rbCustomerExpend' and method 'customerExpend'");
    target.rbCustomerExpend = Utils.castView(view, R.id.rb_customer_expend, "field 'rbCustomerExpend'", RadioButton.class);
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchview, "field 'llSearchview' and method 'searchView'");
    target.llSearchview = Utils.castView(view, R.id.ll_searchview, "field 'llSearchview'", LinearLayout.class);
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pop, "field 'llPop' and method 'showPop'");
    target.llPop = Utils.castView(view, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, showPop is passed the clicked view.
        target.showPop(p0);
      }
    });
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.viewPagerCustomerManagerList = Utils.findRequiredViewAsType(source, R.id.viewPager_customer_manager_list, "field 'viewPagerCustomerManagerList'", ViewPager.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

    // Colors and strings are resolved through the source view's context; ContextCompat.getColor
    // yields a resolved ARGB int, not the resource id.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    // overallAlpha receives a resolved color int, just like bgColor and topColor.
    target.overallAlpha = ContextCompat.getColor(context, R.color.overall_alpha33);
    target.amountManagementName = res.getString(R.string.amount_management_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountManagerActivity target = this.target;
    // A second call fails here instead of reaching the listener fields below, which are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before any field is touched.
    this.target = null;

    target.topView = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.llCustomerManager = null;
    target.llCustomerOrder = null;
    target.llAddCustomer = null;
    target.xRadioGroup = null;
    target.rbCustomerAll = null;
    target.rbCustomerExpend = null;
    target.llSearchview = null;
    target.llPop = null;
    target.txtSort = null;
    target.viewPagerCustomerManagerList = null;
    target.mPtrFrameLayout = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296931.setOnClickListener(null);
    view2131296931 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
  }
}
