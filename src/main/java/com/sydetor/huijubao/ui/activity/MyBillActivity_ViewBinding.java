/*
 * Wires a MyBillActivity to its layout. It finds the title bar, three radio buttons and the view
 * pager by id, stores them in the activity's fields, and sends clicks on the radio buttons to
 * billAll, billExpend and billRecharge. It also loads two colors and a title string from resources
 * into the activity. The constructor must run after the activity's content exists, because every
 * lookup searches the given root view. unbind then clears the fields and detaches the listeners,
 * and it may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private MyBillActivity target;

  /**
   * The clicked views are kept here so unbind can still remove their listeners after the
   * activity's fields are nulled.
   */
  private View rbBillAllClick;
  private View rbBillExpClick;
  private View rbBillRecClick;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    View view;
    // Throws if the id is missing, and the message string names the field and method for that
    // error. The same view is then cast to a RadioButton and given the click handler.
    view = Utils.findRequiredView(source, R.id.rb_bill_all, "field 'rbBillAll' and method 'billAll'");
    target.rbBillAll = Utils.castView(view, R.id.rb_bill_all, "field 'rbBillAll'", RadioButton.class);
    rbBillAllClick = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not call billAll twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bill_expend, "field 'rbBillExp' and method 'billExpend'");
    target.rbBillExp = Utils.castView(view, R.id.rb_bill_expend, "field 'rbBillExp'", RadioButton.class);
    rbBillExpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_bill_recharge, "field 'rbBillRec' and method 'billRecharge'");
    target.rbBillRec = Utils.castView(view, R.id.rb_bill_recharge, "field 'rbBillRec'", RadioButton.class);
    rbBillRecClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.billRecharge();
      }
    });
    target.viewPagerPolicyList = Utils.findRequiredViewAsType(source, R.id.viewPager_policy_list, "field 'viewPagerPolicyList'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myBillName = res.getString(R.string.my_bill_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.rbBillAll = null;
    target.rbBillExp = null;
    target.rbBillRec = null;
    target.viewPagerPolicyList = null;

    // Clearing the listeners stops the buttons from keeping a reference to the activity after
    // unbinding.
    rbBillAllClick.setOnClickListener(null);
    rbBillAllClick = null;
    rbBillExpClick.setOnClickListener(null);
    rbBillExpClick = null;
    rbBillRecClick.setOnClickListener(null);
    rbBillRecClick = null;
  }
}
