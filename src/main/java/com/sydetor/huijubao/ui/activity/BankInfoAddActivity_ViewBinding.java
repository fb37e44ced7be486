/*
 * Ties BankInfoAddActivity's annotated fields to views and resources in a layout, and routes
 * clicks on its three buttons to submit, userCardFace and userCard. The constructor looks up each
 * required view by id and keeps the three clickable views so unbind can detach their listeners. It
 * also loads the colours and strings from the source view's context. unbind nulls every bound
 * field and listener, and calling it a second time throws.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class BankInfoAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BankInfoAddActivity target;

  /**
   * Holds the submit button so unbind can remove its listener; view2131296378 and view2131296377
   * do the same for the two card buttons.
   */
  private View view2131296356;

  private View view2131296378;

  private View view2131296377;

  @UiThread
  public BankInfoAddActivity_ViewBinding(BankInfoAddActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankInfoAddActivity_ViewBinding(final BankInfoAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, and the message names the
    // field, or the field and method, that needed it.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.llPersonArea = Utils.findRequiredViewAsType(source, R.id.ll_person_area, "field 'llPersonArea'", LinearLayout.class);
    target.llCompanyArea = Utils.findRequiredViewAsType(source, R.id.ll_company_area, "field 'llCompanyArea'", LinearLayout.class);
    target.llUsercardArea = Utils.findRequiredViewAsType(source, R.id.ll_usercard_area, "field 'llUsercardArea'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
    target.etPeosonName = Utils.findRequiredViewAsType(source, R.id.etPeosonName, "field 'etPeosonName'", EditText.class);
    target.etpeosonCard = Utils.findRequiredViewAsType(source, R.id.etpeosonCard, "field 'etpeosonCard'", EditText.class);
    // Each button is looked up once, cast into its field, kept for unbind, and then given its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296356 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling submit, on top of the
    // isFastDoubleClick check inside submit itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_usercard_face, "field 'btnUsercardFace' and method 'userCardFace'");
    target.btnUsercardFace = Utils.castView(view, R.id.btn_usercard_face, "field 'btnUsercardFace'", Button.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCardFace();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_usercard, "field 'btnUsercard' and method 'userCard'");
    target.btnUsercard = Utils.castView(view, R.id.btn_usercard, "field 'btnUsercard'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userCard();
      }
    });
    target.imgUsercardFace = Utils.findRequiredViewAsType(source, R.id.img_usercard_face, "field 'imgUsercardFace'", ImageView.class);
    target.imgUsercard = Utils.findRequiredViewAsType(source, R.id.img_usercard, "field 'imgUsercard'", ImageView.class);
    target.txtRemindInfo = Utils.findRequiredViewAsType(source, R.id.txt_remind_info, "field 'txtRemindInfo'", TextView.class);
    target.llRemindCompany = Utils.findRequiredViewAsType(source, R.id.ll_remind_company, "field 'llRemindCompany'", LinearLayout.class);
    // Colours and strings are resolved through the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.bankInfoAddCompanyName = res.getString(R.string.bank_info_add_company_name);
    target.bankInfoAddPersonName = res.getString(R.string.bank_info_add_person_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankInfoAddActivity target = this.target;
    // Fails fast on a second unbind, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.llPersonArea = null;
    target.llCompanyArea = null;
    target.llUsercardArea = null;
    target.etCompanyName = null;
    target.etCardNo = null;
    target.etBankName = null;
    target.etPeosonName = null;
    target.etpeosonCard = null;
    target.btnSubmit = null;
    target.btnUsercardFace = null;
    target.btnUsercard = null;
    target.imgUsercardFace = null;
    target.imgUsercard = null;
    target.txtRemindInfo = null;
    target.llRemindCompany = null;

    // Detaches each button's listener before dropping the reference, so later clicks no longer
    // call into the activity.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
  }
}
