/*
 * Looks up MyIncomeActivity's views, sets click listeners that call withdrawalsList and
 * confirmSure, and reads two colors and the title string through the root view's context. The two
 * clickable views are kept in fields, so unbind can detach their listeners after it clears the
 * activity's view fields. A missing id or a wrong view type throws with a message that names the
 * field, and for the two buttons also the method.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {

  private MyIncomeActivity target;
  /**
   * Kept only so that unbind can remove the click listener set on the btSure view.
   */
  private View sureView;

  private View withdrawalsListView;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // The activity's decor view is the root that is searched when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.txtAllIncome = Utils.findRequiredViewAsType(source, R.id.txt_all_income, "field 'txtAllIncome'", TextView.class);
    target.txt_withdrawals_time = Utils.findRequiredViewAsType(source, R.id.txt_withdrawals_time, "field 'txt_withdrawals_time'", TextView.class);
    target.txtWithdrawalsCost = Utils.findRequiredViewAsType(source, R.id.txt_withdrawals_cost, "field 'txtWithdrawalsCost'", TextView.class);
    target.txt_rebate_cost = Utils.findRequiredViewAsType(source, R.id.txt_rebate_cost, "field 'txt_rebate_cost'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'confirmSure'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", Button.class);
    sureView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one it has handled, on
    // top of the isFastDoubleClick check inside confirmSure.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSure();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_withdrawals_list, "field 'txtWithdrawalsList' and method 'withdrawalsList'");
    target.txtWithdrawalsList = Utils.castView(view, R.id.txt_withdrawals_list, "field 'txtWithdrawalsList'", TextView.class);
    withdrawalsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawalsList();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myIncomeName = res.getString(R.string.my_income_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.txtAllIncome = null;
    target.txt_withdrawals_time = null;
    target.txtWithdrawalsCost = null;
    target.txt_rebate_cost = null;
    target.btSure = null;
    target.txtWithdrawalsList = null;

    // Removing the listeners drops the references the click callbacks hold back to the activity.
    sureView.setOnClickListener(null);
    sureView = null;
    withdrawalsListView.setOnClickListener(null);
    withdrawalsListView = null;
  }
}
