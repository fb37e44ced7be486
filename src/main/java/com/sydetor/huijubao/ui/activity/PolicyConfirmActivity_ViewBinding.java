/*
 * Binds a PolicyConfirmActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It wires the back and confirm buttons to the activity's
 * backInsure and confirmOrder methods through debouncing click listeners, and reads two colors and
 * one string from resources into the activity. unbind reverses this by nulling those view fields
 * and detaching both listeners. It can run only once: it clears the stored target, and a second
 * call throws.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class PolicyConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private PolicyConfirmActivity target;

  /**
   * The two clicked views are kept here, apart from the activity's fields, so unbind can still
   * detach their listeners after btnBackInsurance and btnConfirmOrder have been nulled.
   */
  private View backInsuranceClickView;
  private View confirmOrderClickView;

  @UiThread
  public PolicyConfirmActivity_ViewBinding(PolicyConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyConfirmActivity_ViewBinding(final PolicyConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception carrying the quoted field description when the id
    // is absent under source, so a layout missing any of these ids stops binding at that line.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.editPolicyHolder = Utils.findRequiredViewAsType(source, R.id.edit_PolicyHolder, "field 'editPolicyHolder'", TextView.class);
    target.editDoodsName = Utils.findRequiredViewAsType(source, R.id.edit_doods_name, "field 'editDoodsName'", TextView.class);
    target.editInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.edit_insurance_money, "field 'editInsuranceMoney'", TextView.class);
    target.editInsured = Utils.findRequiredViewAsType(source, R.id.edit_Insured, "field 'editInsured'", TextView.class);
    target.editInsuredCost = Utils.findRequiredViewAsType(source, R.id.edit_insured_cost, "field 'editInsuredCost'", TextView.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", TextView.class);
    target.editPolicy = Utils.findRequiredViewAsType(source, R.id.edit_policy, "field 'editPolicy'", TextView.class);
    target.editTraffic = Utils.findRequiredViewAsType(source, R.id.edit_traffic, "field 'editTraffic'", TextView.class);
    target.editTrafficInfo = Utils.findRequiredViewAsType(source, R.id.edit_traffic_info, "field 'editTrafficInfo'", TextView.class);
    target.editTrafficStart = Utils.findRequiredViewAsType(source, R.id.edit_traffic_start, "field 'editTrafficStart'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both uses, so
    // a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_back_insurance, "field 'btnBackInsurance' and method 'backInsure'");
    target.btnBackInsurance = Utils.castView(view, R.id.btn_back_insurance, "field 'btnBackInsurance'", TextView.class);
    backInsuranceClickView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has been
    // handled. The clicked view is ignored because backInsure takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backInsure();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_order, "field 'btnConfirmOrder' and method 'confirmOrder'");
    target.btnConfirmOrder = Utils.castView(view, R.id.btn_confirm_order, "field 'btnConfirmOrder'", TextView.class);
    confirmOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmOrder();
      }
    });
    target.txtInsuranceCost = Utils.findRequiredViewAsType(source, R.id.txt_insurance_cost, "field 'txtInsuranceCost'", TextView.class);
    target.txtPolicyCost = Utils.findRequiredViewAsType(source, R.id.txt_policy_cost, "field 'txtPolicyCost'", TextView.class);
    target.llGoodName = Utils.findRequiredViewAsType(source, R.id.ll_goodName, "field 'llGoodName'", LinearLayout.class);
    target.llPackageNum = Utils.findRequiredViewAsType(source, R.id.ll_packageNum, "field 'llPackageNum'", LinearLayout.class);
    target.llTraficRoute = Utils.findRequiredViewAsType(source, R.id.ll_traficRoute, "field 'llTraficRoute'", LinearLayout.class);
    target.llTraficInfo = Utils.findRequiredViewAsType(source, R.id.ll_traficInfo, "field 'llTraficInfo'", LinearLayout.class);
    target.rlPayInfo = Utils.findRequiredViewAsType(source, R.id.rl_pay_info, "field 'rlPayInfo'", RelativeLayout.class);

    // Colors and the title string are resolved from the source view's context and copied as plain
    // values at bind time. The activity sees no later resource change unless it is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.policyConfirmName = res.getString(R.string.policy_confirm_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyConfirmActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the view tree once the bindings
    // are released.
    target.topView = null;
    target.editPolicyHolder = null;
    target.editDoodsName = null;
    target.editInsuranceMoney = null;
    target.editInsured = null;
    target.editInsuredCost = null;
    target.editNumber = null;
    target.editPolicy = null;
    target.editTraffic = null;
    target.editTrafficInfo = null;
    target.editTrafficStart = null;
    target.btnBackInsurance = null;
    target.btnConfirmOrder = null;
    target.txtInsuranceCost = null;
    target.txtPolicyCost = null;
    target.llGoodName = null;
    target.llPackageNum = null;
    target.llTraficRoute = null;
    target.llTraficInfo = null;
    target.rlPayInfo = null;

    // Listeners are removed last, through the saved views, because the activity's button fields
    // are already null at this point.
    backInsuranceClickView.setOnClickListener(null);
    backInsuranceClickView = null;
    confirmOrderClickView.setOnClickListener(null);
    confirmOrderClickView = null;
  }
}
