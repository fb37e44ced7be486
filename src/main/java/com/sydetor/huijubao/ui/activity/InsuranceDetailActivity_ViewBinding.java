/*
 * Binds an InsuranceDetailActivity to the views of its layout with ButterKnife. The constructor
 * looks up each required view by id, casts it to the field's type and stores it on the activity.
 * It then attaches click handlers that call the activity's update, download and modify methods,
 * and loads two colours and a string from resources. unbind undoes all of this and may run only
 * once per binding; the three clickable views are also kept here so their listeners can still be
 * removed after the activity's fields are cleared.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
* 保单明细界面的视图绑定
*/
public class InsuranceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is set by the constructor and nulled by unbind, so a null value means
   * the bindings were already released.
   */
  private InsuranceDetailActivity target;

  /**
   * These hold the clicked views separately from the activity's button fields, because unbind
   * nulls those fields before it removes the listeners.
   */
  private View btnUpdateListView;
  private View btnDownloadView;
  private View btnModifyView;

  /**
   * Binds against the window's decor view, so every id is searched across the whole activity
   * window; the window must already contain the inflated layout, or the required lookups below
   * fail.
   */
  @UiThread
  public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root whose subtree is searched; the activity gets its fields from it, and the
   * listeners keep a reference to the activity until unbind.
   */
  @UiThread
  public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
    this.target = target;

    // Reused for each button: the raw view found by id is kept so the same instance both gets the
    // listener and is remembered for unbinding.
    View view;
    // topView is the title layout stored as a plain View, so no cast is checked; the quoted text
    // only names the field in the exception raised when the id is absent.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    // Each typed lookup throws rather than returning null when the id is missing or the view is
    // not a TextView, so a layout change that drops one of these ids fails here at bind time.
    target.tvProcName = Utils.findRequiredViewAsType(source, R.id.tvProcName, "field 'tvProcName'", TextView.class);
    target.tvPolicyStatusName = Utils.findRequiredViewAsType(source, R.id.tvPolicyStatusName, "field 'tvPolicyStatusName'", TextView.class);
    target.tvPolicyNo = Utils.findRequiredViewAsType(source, R.id.tvPolicyNo, "field 'tvPolicyNo'", TextView.class);
    target.tvPolicyHolder = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolder, "field 'tvPolicyHolder'", TextView.class);
    target.tvInsured = Utils.findRequiredViewAsType(source, R.id.tvInsured, "field 'tvInsured'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPackNum = Utils.findRequiredViewAsType(source, R.id.tvPackNum, "field 'tvPackNum'", TextView.class);
    target.tvPackageType = Utils.findRequiredViewAsType(source, R.id.tvPackageType, "field 'tvPackageType'", TextView.class);
    target.tvTranType = Utils.findRequiredViewAsType(source, R.id.tvTranType, "field 'tvTranType'", TextView.class);
    target.tvLoadingType = Utils.findRequiredViewAsType(source, R.id.tvLoadingType, "field 'tvLoadingType'", TextView.class);
    target.tvBeginAddr = Utils.findRequiredViewAsType(source, R.id.tvBeginAddr, "field 'tvBeginAddr'", TextView.class);
    target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tvDestination, "field 'tvDestination'", TextView.class);
    target.tvInterim = Utils.findRequiredViewAsType(source, R.id.tvInterim, "field 'tvInterim'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTranNo = Utils.findRequiredViewAsType(source, R.id.tvTranNo, "field 'tvTranNo'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvPolicyAmount = Utils.findRequiredViewAsType(source, R.id.tvPolicyAmount, "field 'tvPolicyAmount'", TextView.class);
    target.tvPolicyRate = Utils.findRequiredViewAsType(source, R.id.tvPolicyRate, "field 'tvPolicyRate'", TextView.class);
    target.tvPolicyminiMoney = Utils.findRequiredViewAsType(source, R.id.tvPolicyminiMoney, "field 'tvPolicyminiMoney'", TextView.class);
    target.tvPolicyPay = Utils.findRequiredViewAsType(source, R.id.tvPolicyPay, "field 'tvPolicyPay'", TextView.class);
    target.tv_dl_minAmount = Utils.findRequiredViewAsType(source, R.id.tv_dl_minAmount, "field 'tv_dl_minAmount'", TextView.class);
    target.tvReturnDesc = Utils.findRequiredViewAsType(source, R.id.tvReturnDesc, "field 'tvReturnDesc'", TextView.class);
    // The et-prefixed fields are bound as TextView, so any view type that extends TextView in the
    // layout passes the cast check.
    target.etpaperno = Utils.findRequiredViewAsType(source, R.id.etpaperno, "field 'etpaperno'", TextView.class);
    target.etbilling = Utils.findRequiredViewAsType(source, R.id.etbilling, "field 'etbilling'", TextView.class);
    target.etinsure_paper = Utils.findRequiredViewAsType(source, R.id.etinsure_paper, "field 'etinsure_paper'", TextView.class);
    target.et_trailer = Utils.findRequiredViewAsType(source, R.id.et_trailer, "field 'et_trailer'", TextView.class);
    target.PolicyHolderType = Utils.findRequiredViewAsType(source, R.id.PolicyHolderType, "field 'PolicyHolderType'", TextView.class);
    target.tvPolicyHolderType = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderType, "field 'tvPolicyHolderType'", TextView.class);
    target.PolicyHolderId = Utils.findRequiredViewAsType(source, R.id.PolicyHolderId, "field 'PolicyHolderId'", TextView.class);
    target.tvPolicyHolderId = Utils.findRequiredViewAsType(source, R.id.tvPolicyHolderId, "field 'tvPolicyHolderId'", TextView.class);
    // The ll_ fields and choose_holder_type are checked as LinearLayout; a row container changed
    // to another layout class would fail this cast.
    target.ll_policyHolder = Utils.findRequiredViewAsType(source, R.id.ll_policyHolder, "field 'll_policyHolder'", LinearLayout.class);
    target.ll_GoodType = Utils.findRequiredViewAsType(source, R.id.ll_GoodType, "field 'll_GoodType'", LinearLayout.class);
    target.ll_PkgType = Utils.findRequiredViewAsType(source, R.id.ll_PkgType, "field 'll_PkgType'", LinearLayout.class);
    target.ll_tpType = Utils.findRequiredViewAsType(source, R.id.ll_tpType, "field 'll_tpType'", LinearLayout.class);
    target.ll_ldType = Utils.findRequiredViewAsType(source, R.id.ll_ldType, "field 'll_ldType'", LinearLayout.class);
    target.ll_Interim = Utils.findRequiredViewAsType(source, R.id.ll_Interim, "field 'll_Interim'", LinearLayout.class);
    target.ll_dl_rate = Utils.findRequiredViewAsType(source, R.id.ll_dl_rate, "field 'll_dl_rate'", LinearLayout.class);
    target.ll_zd_rate = Utils.findRequiredViewAsType(source, R.id.ll_zd_rate, "field 'll_zd_rate'", LinearLayout.class);
    target.ll_ReturnDesc = Utils.findRequiredViewAsType(source, R.id.ll_ReturnDesc, "field 'll_ReturnDesc'", LinearLayout.class);
    target.ll_paper_no = Utils.findRequiredViewAsType(source, R.id.ll_paper_no, "field 'll_paper_no'", LinearLayout.class);
    target.ll_billing_nume = Utils.findRequiredViewAsType(source, R.id.ll_billing_nume, "field 'll_billing_nume'", LinearLayout.class);
    target.ll_insure_paper = Utils.findRequiredViewAsType(source, R.id.ll_insure_paper, "field 'll_insure_paper'", LinearLayout.class);
    target.choose_holder_type = Utils.findRequiredViewAsType(source, R.id.choose_holder_type, "field 'choose_holder_type'", LinearLayout.class);
    target.ll_policyHolderId = Utils.findRequiredViewAsType(source, R.id.ll_policyHolderId, "field 'll_policyHolderId'", LinearLayout.class);
    target.insure_img = Utils.findRequiredViewAsType(source, R.id.insure_img, "field 'insure_img'", ImageView.class);
    // The message names both the field and the handler method, because this single lookup serves
    // the button field and the click binding.
    view = Utils.findRequiredView(source, R.id.btnUpdateList, "field 'btnUpdateList' and method 'update'");
    // castView checks that the already-found view is a Button, without searching the tree a second
    // time.
    target.btnUpdateList = Utils.castView(view, R.id.btnUpdateList, "field 'btnUpdateList'", Button.class);
    btnUpdateListView = view;
    // The debouncing listener drops clicks that arrive again in quick succession, so a double tap
    // does not run update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    // Same pattern as above: one lookup yields the Button field, the remembered view and the
    // download click binding.
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'download'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.download();
      }
    });
    // Same pattern for the modify button, whose click calls the activity's modify method.
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'modify'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });

    // Resources come from the source view's context, which for the one-argument constructor is the
    // activity window's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour on every API level, giving the activity packed colour ints
    // rather than resource ids.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    // policyDetailName is read once at bind time, so it reflects the locale in effect when the
    // binding is created.
    target.policyDetailName = res.getString(R.string.policy_detail_name);
  }

  /**
   * Subclasses that override this must call super, which the CallSuper annotation enforces, so the
   * views and listeners below are always released.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsuranceDetailActivity target = this.target;
    // A second call finds the target already null and throws, so unbinding is allowed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the work so that any later call takes the failure
    // path above.
    this.target = null;

    // Nulling each view field lets the activity drop its references to the view tree; the activity
    // must not touch these fields after unbinding.
    target.topView = null;
    target.tvProcName = null;
    target.tvPolicyStatusName = null;
    target.tvPolicyNo = null;
    target.tvPolicyHolder = null;
    target.tvInsured = null;
    target.tvGoodsType = null;
    target.tvGoodsName = null;
    target.tvPackNum = null;
    target.tvPackageType = null;
    target.tvTranType = null;
    target.tvLoadingType = null;
    target.tvBeginAddr = null;
    target.tvDestination = null;
    target.tvInterim = null;
    target.tvDate = null;
    target.tvTranNo = null;
    target.tvCarNumber = null;
    target.tvPolicyAmount = null;
    target.tvPolicyRate = null;
    target.tvPolicyminiMoney = null;
    target.tvPolicyPay = null;
    target.tv_dl_minAmount = null;
    target.tvReturnDesc = null;
    target.etpaperno = null;
    target.etbilling = null;
    target.etinsure_paper = null;
    target.et_trailer = null;
    target.PolicyHolderType = null;
    target.tvPolicyHolderType = null;
    target.PolicyHolderId = null;
    target.tvPolicyHolderId = null;
    target.ll_policyHolder = null;
    target.ll_GoodType = null;
    target.ll_PkgType = null;
    target.ll_tpType = null;
    target.ll_ldType = null;
    target.ll_Interim = null;
    target.ll_dl_rate = null;
    target.ll_zd_rate = null;
    target.ll_ReturnDesc = null;
    target.ll_paper_no = null;
    target.ll_billing_nume = null;
    target.ll_insure_paper = null;
    target.choose_holder_type = null;
    target.ll_policyHolderId = null;
    target.insure_img = null;
    // Only the activity's button fields are cleared here; the views themselves are still reachable
    // through this binding's own fields for the steps below.
    target.btnUpdateList = null;
    target.btnDownload = null;
    target.btnModify = null;

    // Removing each listener breaks the link from the view back to the activity held by the
    // anonymous listener, then the stored view is released.
    btnUpdateListView.setOnClickListener(null);
    btnUpdateListView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;
  }
}
