/*
 * Connects WithdrawalsDetailActivity's ButterKnife-annotated fields to the views of its layout and
 * reads its two colors and its title string from resources. The constructor finds each view by id
 * under a root view, casting it to the field's type where a type is given. unbind() clears those
 * same view fields, and can be called only once. No click listeners are set, so this binding keeps
 * no views of its own.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class WithdrawalsDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, and a null here marks the binding as already released.
   */
  private WithdrawalsDetailActivity target;

  @UiThread
  public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first,
    // otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsDetailActivity_ViewBinding(WithdrawalsDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws an exception naming the quoted field when the id is not found under
    // source. The AsType variants also throw when the view found is not of the given class.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.ivBankImg = Utils.findRequiredViewAsType(source, R.id.iv_bank_img, "field 'ivBankImg'", ImageView.class);
    target.txtBankName = Utils.findRequiredViewAsType(source, R.id.txt_bank_name, "field 'txtBankName'", TextView.class);
    target.txtWithdrawalsCost = Utils.findRequiredViewAsType(source, R.id.txt_withdrawals_cost, "field 'txtWithdrawalsCost'", TextView.class);
    target.txtWithdrawalsProgress = Utils.findRequiredViewAsType(source, R.id.txt_withdrawals_progress, "field 'txtWithdrawalsProgress'", TextView.class);
    target.rlConfirmSuccess = Utils.findRequiredViewAsType(source, R.id.rl_confirm_success, "field 'rlConfirmSuccess'", RelativeLayout.class);
    target.rlHandle = Utils.findRequiredViewAsType(source, R.id.rl_handle, "field 'rlHandle'", RelativeLayout.class);
    target.rlWithdrawalsSuccess = Utils.findRequiredViewAsType(source, R.id.rl_withdrawals_success, "field 'rlWithdrawalsSuccess'", RelativeLayout.class);
    // viewLine1 and viewLine2 are declared as plain View, so no type cast is checked for them.
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line1, "field 'viewLine1'");
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line2, "field 'viewLine2'");
    target.txtConfirmSuccessTime = Utils.findRequiredViewAsType(source, R.id.txt_confirm_success_time, "field 'txtConfirmSuccessTime'", TextView.class);
    target.txtHandleTime = Utils.findRequiredViewAsType(source, R.id.txt_handle_time, "field 'txtHandleTime'", TextView.class);
    target.txtWithdrawalsSuccessTime = Utils.findRequiredViewAsType(source, R.id.txt_withdrawals_success_time, "field 'txtWithdrawalsSuccessTime'", TextView.class);
    target.txtBankTo = Utils.findRequiredViewAsType(source, R.id.txt_bank_to, "field 'txtBankTo'", TextView.class);
    target.txtCreatTime = Utils.findRequiredViewAsType(source, R.id.txt_creat_time, "field 'txtCreatTime'", TextView.class);
    target.txtOrderId = Utils.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
    target.txtExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'txtExplain'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtFourNo = Utils.findRequiredViewAsType(source, R.id.txt_four_no, "field 'txtFourNo'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    target.txtViewContent = Utils.findRequiredViewAsType(source, R.id.txt_view_content, "field 'txtViewContent'", TextView.class);
    target.txtViewContentTime = Utils.findRequiredViewAsType(source, R.id.txt_view_content_time, "field 'txtViewContentTime'", TextView.class);
    target.txtViewContentConfirm = Utils.findRequiredViewAsType(source, R.id.txt_view_content_confirm, "field 'txtViewContentConfirm'", TextView.class);
    // The colors are read as resolved ARGB ints and the title as a string, all through the source
    // view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.withdrawalsDetailName = res.getString(R.string.withdrawals_detail_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsDetailActivity target = this.target;
    // Calling unbind() a second time throws, so it must be called exactly once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared. The views themselves, and the values already copied
    // into bgColor, topColor and withdrawalsDetailName, stay as they are.
    target.topView = null;
    target.ivBankImg = null;
    target.txtBankName = null;
    target.txtWithdrawalsCost = null;
    target.txtWithdrawalsProgress = null;
    target.rlConfirmSuccess = null;
    target.rlHandle = null;
    target.rlWithdrawalsSuccess = null;
    target.viewLine1 = null;
    target.viewLine2 = null;
    target.txtConfirmSuccessTime = null;
    target.txtHandleTime = null;
    target.txtWithdrawalsSuccessTime = null;
    target.txtBankTo = null;
    target.txtCreatTime = null;
    target.txtOrderId = null;
    target.txtExplain = null;
    target.txtName = null;
    target.txtFourNo = null;
    target.llProgress = null;
    target.txtViewContent = null;
    target.txtViewContentTime = null;
    target.txtViewContentConfirm = null;
  }
}
