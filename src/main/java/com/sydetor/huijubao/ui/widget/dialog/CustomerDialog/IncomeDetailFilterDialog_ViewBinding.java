/*
 * Binds each view of the income detail filter dialog's layout to the matching field on the dialog,
 * and clears those fields again on unbind. The constructor looks up every id in the given source
 * view and stores it on the target, and unbind nulls the same set of fields. A binding can be
 * unbound only once, because the first unbind drops the target reference that the second call
 * checks.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class IncomeDetailFilterDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by the first unbind; a null value is what marks this
     * binding as already cleared.
     */
    private IncomeDetailFilterDialog target;

    @UiThread
    public IncomeDetailFilterDialog_ViewBinding(IncomeDetailFilterDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, naming the quoted field in the message. A layout that lacks any of these
        // ids therefore fails here, not at first use.
        target.rlDialogIncomeDetail = Utils.findRequiredViewAsType(source, R.id.rl_dialog_income_detail, "field 'rlDialogIncomeDetail'", RelativeLayout.class);
        target.llDialogIncome = Utils.findRequiredViewAsType(source, R.id.ll_dialog_income, "field 'llDialogIncome'", LinearLayout.class);
        target.llTimeFrom = Utils.findRequiredViewAsType(source, R.id.ll_time_from, "field 'llTimeFrom'", LinearLayout.class);
        target.llTimeTo = Utils.findRequiredViewAsType(source, R.id.ll_time_to, "field 'llTimeTo'", LinearLayout.class);
        target.llProductName = Utils.findRequiredViewAsType(source, R.id.ll_product_name, "field 'llProductName'", LinearLayout.class);
        target.llRebateStatus = Utils.findRequiredViewAsType(source, R.id.ll_rebate_status, "field 'llRebateStatus'", LinearLayout.class);
        target.llCustomerType = Utils.findRequiredViewAsType(source, R.id.ll_customer_type, "field 'llCustomerType'", LinearLayout.class);
        target.llInsureCompany = Utils.findRequiredViewAsType(source, R.id.ll_insure_company, "field 'llInsureCompany'", LinearLayout.class);
        // The spi fields are typed as TextView, so whatever view the layout puts under these ids
        // must be a TextView or a subclass of it.
        target.spiFromTime = Utils.findRequiredViewAsType(source, R.id.spi_from_time, "field 'spiFromTime'", TextView.class);
        target.spiToTime = Utils.findRequiredViewAsType(source, R.id.spi_to_time, "field 'spiToTime'", TextView.class);
        target.spiProductName = Utils.findRequiredViewAsType(source, R.id.spi_product_name, "field 'spiProductName'", TextView.class);
        target.spiRebateStatus = Utils.findRequiredViewAsType(source, R.id.spi_rebate_status, "field 'spiRebateStatus'", TextView.class);
        target.spiCustomerType = Utils.findRequiredViewAsType(source, R.id.spi_customer_type, "field 'spiCustomerType'", TextView.class);
        target.spiInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.spi_insurance_company, "field 'spiInsuranceCompany'", TextView.class);
        target.txtReset = Utils.findRequiredViewAsType(source, R.id.txt_reset, "field 'txtReset'", TextView.class);
        target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
        target.txtDialogStatus = Utils.findRequiredViewAsType(source, R.id.txt_dialog_status, "field 'txtDialogStatus'", TextView.class);
        target.txtDialogData = Utils.findRequiredViewAsType(source, R.id.txt_dialog_data, "field 'txtDialogData'", TextView.class);
    }

    /**
     * Subclasses that override this must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is nulled before the views are cleared, so
        // a repeated call hits the check below and throws instead of clearing twice.
        IncomeDetailFilterDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the dialog's references to the view tree, so the dialog no
        // longer holds those views after unbind.
        target.rlDialogIncomeDetail = null;
        target.llDialogIncome = null;
        target.llTimeFrom = null;
        target.llTimeTo = null;
        target.llProductName = null;
        target.llRebateStatus = null;
        target.llCustomerType = null;
        target.llInsureCompany = null;
        target.spiFromTime = null;
        target.spiToTime = null;
        target.spiProductName = null;
        target.spiRebateStatus = null;
        target.spiCustomerType = null;
        target.spiInsuranceCompany = null;
        target.txtReset = null;
        target.txtConfirm = null;
        target.txtDialogStatus = null;
        target.txtDialogData = null;
    }
}
