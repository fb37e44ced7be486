/*
 * Connects WithdrawalsConfirmActivity's annotated fields to the views in its layout through
 * ButterKnife, and sends clicks on eight views to the activity's handler methods. The constructor
 * looks up each view under a root view and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field and attaches a debouncing listener that calls the
 * matching target method. It then reads two colors and a string from resources. unbind() reverses
 * this once: it clears the activity's fields and detaches every listener it attached.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class WithdrawalsConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private WithdrawalsConfirmActivity target;

  /**
   * Each clickable view is kept here so unbind() can still reach it to detach its listener after
   * the activity's own fields have been cleared.
   */
  private View viewRbCompany;
  private View viewRbPeoson;
  private View viewTvGetCode;
  private View viewTvYsTkTxt;
  private View viewTvYsTkLink;
  private View viewBtnSubmit;
  private View viewNoneBankData;
  private View viewHaveBankData;

  @UiThread
  public WithdrawalsConfirmActivity_ViewBinding(WithdrawalsConfirmActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsConfirmActivity_ViewBinding(final WithdrawalsConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the quoted text names the field
    // in that exception's message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.etPeosonName = Utils.findRequiredViewAsType(source, R.id.etPeosonName, "field 'etPeosonName'", TextView.class);
    target.etpeosonCard = Utils.findRequiredViewAsType(source, R.id.etpeosonCard, "field 'etpeosonCard'", TextView.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", TextView.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_amount, "field 'tvAllAmount'", TextView.class);
    // A view with a click handler is looked up once, cast into the activity field, kept in a view*
    // field and given a listener; the same pattern repeats for the seven clickable views below.
    view = Utils.findRequiredView(source, R.id.rb_company, "field 'rbCompany' and method 'company'");
    target.rbCompany = Utils.castView(view, R.id.rb_company, "field 'rbCompany'", RadioButton.class);
    viewRbCompany = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs on the main
    // thread, so a fast double tap calls company() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.company();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_peoson, "field 'rbPeoson' and method 'person'");
    target.rbPeoson = Utils.castView(view, R.id.rb_peoson, "field 'rbPeoson'", RadioButton.class);
    viewRbPeoson = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.person();
      }
    });
    target.etvCode = Utils.findRequiredViewAsType(source, R.id.etvCode, "field 'etvCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // cbYsTk itself gets no click handler here; taps on the two text views beside it go to
    // checkBox() and checkBoxLink() instead.
    target.cbYsTk = Utils.findRequiredViewAsType(source, R.id.cb_ys_tk, "field 'cbYsTk'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_ys_tk_txt, "field 'tvYsTkTxt' and method 'checkBox'");
    target.tvYsTkTxt = Utils.castView(view, R.id.tv_ys_tk_txt, "field 'tvYsTkTxt'", TextView.class);
    viewTvYsTkTxt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBox();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys_tk_link, "field 'tvYsTkLink' and method 'checkBoxLink'");
    target.tvYsTkLink = Utils.castView(view, R.id.tv_ys_tk_link, "field 'tvYsTkLink'", TextView.class);
    viewTvYsTkLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkBoxLink();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    // Debouncing matters most here, since a double tap on submit would otherwise reach submit()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.txtWithdrawInfo = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_info, "field 'txtWithdrawInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.none_bank_data, "field 'noneBankData' and method 'nonebank'");
    target.noneBankData = Utils.castView(view, R.id.none_bank_data, "field 'noneBankData'", LinearLayout.class);
    viewNoneBankData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nonebank();
      }
    });
    target.llCompanyArea = Utils.findRequiredViewAsType(source, R.id.ll_company_area, "field 'llCompanyArea'", LinearLayout.class);
    target.llPersonArea = Utils.findRequiredViewAsType(source, R.id.ll_person_area, "field 'llPersonArea'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.have_bank_data, "field 'haveBankData' and method 'haveBank'");
    target.haveBankData = Utils.castView(view, R.id.have_bank_data, "field 'haveBankData'", LinearLayout.class);
    viewHaveBankData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haveBank();
      }
    });
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", TextView.class);
    // Resource values are read through the source view's context; ContextCompat.getColor returns a
    // packed ARGB int on every API level.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.withdrawalsName = res.getString(R.string.withdrawals_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsConfirmActivity target = this.target;
    // A second unbind() finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first; the local copy is used for the rest of the method.
    this.target = null;

    // Dropping these references keeps the activity from holding on to its views after unbinding.
    target.topView = null;
    target.etPeosonName = null;
    target.etpeosonCard = null;
    target.etBankName = null;
    target.etCardNo = null;
    target.tvAllAmount = null;
    target.rbCompany = null;
    target.rbPeoson = null;
    target.etvCode = null;
    target.tvGetCode = null;
    target.cbYsTk = null;
    target.tvYsTkTxt = null;
    target.tvYsTkLink = null;
    target.btnSubmit = null;
    target.txtWithdrawInfo = null;
    target.noneBankData = null;
    target.llCompanyArea = null;
    target.llPersonArea = null;
    target.haveBankData = null;
    target.etCompanyName = null;

    // Listeners are removed so that a click delivered after unbind() can't call a handler on the
    // activity; the view fields are then nulled so this object holds no views either.
    viewRbCompany.setOnClickListener(null);
    viewRbCompany = null;
    viewRbPeoson.setOnClickListener(null);
    viewRbPeoson = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvYsTkTxt.setOnClickListener(null);
    viewTvYsTkTxt = null;
    viewTvYsTkLink.setOnClickListener(null);
    viewTvYsTkLink = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewNoneBankData.setOnClickListener(null);
    viewNoneBankData = null;
    viewHaveBankData.setOnClickListener(null);
    viewHaveBankData = null;
  }
}
