/*
 * Connects the fields of InsureBuyConfirmActivity to the views, colors and string of its layout
 * and wires two clicks: btn_back_insurance calls backInsure and btn_confirm_order calls
 * confirmOrder. The constructor does all the lookups and keeps the two clickable views, and unbind
 * reverses it by nulling the view fields and removing both listeners. unbind works once per
 * binding, because it clears the stored target.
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

public class InsureBuyConfirmActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind; unbind treats null as "already cleared" and
     * throws.
     */
    private InsureBuyConfirmActivity target;

    /**
     * Clickable views kept only so unbind can detach their listeners later.
     */
    private View view2131296359;
    private View view2131296364;

    @UiThread
    public InsureBuyConfirmActivity_ViewBinding(InsureBuyConfirmActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsureBuyConfirmActivity_ViewBinding(final InsureBuyConfirmActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source. The quoted text names the
        // field in that error, so a layout missing title_layout fails here at bind time, not later
        // with a null field.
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
        // One lookup serves both the field and the click handler, which is why the description
        // names both.
        view = Utils.findRequiredView(source, R.id.btn_back_insurance, "field 'btnBackInsurance' and method 'backInsure'");
        // castView checks the found view is a TextView and reports the field name if it is not.
        target.btnBackInsurance = Utils.castView(view, R.id.btn_back_insurance, "field 'btnBackInsurance'", TextView.class);
        view2131296359 = view;
        // DebouncingOnClickListener ignores clicks that come in right after another, so a double
        // tap does not call backInsure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backInsure();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_order, "field 'btnConfirmOrder' and method 'confirmOrder'");
        target.btnConfirmOrder = Utils.castView(view, R.id.btn_confirm_order, "field 'btnConfirmOrder'", TextView.class);
        view2131296364 = view;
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
        // Colors and the string come from the source view's context. They are plain values, not
        // views, so unbind does not clear them.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.policyConfirmName = res.getString(R.string.policy_confirm_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsureBuyConfirmActivity target = this.target;
        // Guard against a second unbind. Because the field is nulled just below, calling unbind
        // twice always ends here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the view fields so the activity stops holding its views once bindings are cleared.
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

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer point back at the activity.
        view2131296359.setOnClickListener(null);
        view2131296359 = null;
        view2131296364.setOnClickListener(null);
        view2131296364 = null;
    }
}
