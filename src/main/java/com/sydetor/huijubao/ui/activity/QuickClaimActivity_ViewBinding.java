/*
 * Binds a QuickClaimActivity to its layout. The constructor fills the title view and four input
 * fields, routes clicks on the history link and submit button through debouncing listeners to
 * claimHis and claimSubmit with the clicked view, and copies two colors and three strings from
 * resources into the activity. unbind nulls the view fields and detaches both listeners, and
 * throws if called again after the target has been cleared.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class QuickClaimActivity_ViewBinding implements Unbinder {
  private QuickClaimActivity target;

  /**
   * Kept so unbind can detach the listeners after tvClaimHis and btnClaimSubmit are nulled.
   */
  private View claimHisClickView;
  private View claimSubmitClickView;

  @UiThread
  public QuickClaimActivity_ViewBinding(QuickClaimActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickClaimActivity_ViewBinding(final QuickClaimActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.etClaimReportNo = Utils.findRequiredViewAsType(source, R.id.et_claim_reportNo, "field 'etClaimReportNo'", EditText.class);
    target.etClaimPolicyNo = Utils.findRequiredViewAsType(source, R.id.et_claim_policyNo, "field 'etClaimPolicyNo'", EditText.class);
    target.etClaimUser = Utils.findRequiredViewAsType(source, R.id.et_claim_user, "field 'etClaimUser'", EditText.class);
    target.etClaimPhone = Utils.findRequiredViewAsType(source, R.id.et_claim_phone, "field 'etClaimPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_claim_his, "field 'tvClaimHis' and method 'claimHis'");
    target.tvClaimHis = Utils.castView(view, R.id.tv_claim_his, "field 'tvClaimHis'", TextView.class);
    claimHisClickView = view;
    // The clicked view is passed on because claimHis and claimSubmit use its context to build
    // their intents.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claimHis(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_claim_submit, "field 'btnClaimSubmit' and method 'claimSubmit'");
    target.btnClaimSubmit = Utils.castView(view, R.id.btn_claim_submit, "field 'btnClaimSubmit'", Button.class);
    claimSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.claimSubmit(p0);
      }
    });

    // Resource values are copied at bind time. The activity's title and toast texts are read from
    // these fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.inputContact = res.getString(R.string.input_contact);
    target.inputPhone = res.getString(R.string.input_phone);
    target.claimName = res.getString(R.string.claim_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickClaimActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etClaimReportNo = null;
    target.etClaimPolicyNo = null;
    target.etClaimUser = null;
    target.etClaimPhone = null;
    target.tvClaimHis = null;
    target.btnClaimSubmit = null;

    claimHisClickView.setOnClickListener(null);
    claimHisClickView = null;
    claimSubmitClickView.setOnClickListener(null);
    claimSubmitClickView = null;
  }
}
