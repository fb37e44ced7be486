/*
 * Binds LoginActivity to its layout by finding each view by id, storing it in the activity's
 * fields and routing taps on five of them to activity methods. It also loads colors and strings
 * from resources into the activity. The one-argument constructor uses the window's decor view as
 * the search root, so the activity's content must already be set. unbind() detaches every listener
 * and nulls every bound view field; it may run only once per binding.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). Null afterwards, which is how a second unbind() is
   * detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later.
   */
  private View btSureClickView;

  private View forgetPwdClickView;

  private View tvYsTkLinkClickView;

  private View tvYsTkTxtClickView;

  private View tvUserNameClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the id is absent from the layout, using the quoted
    // description in the message, so a missing view fails here rather than later as a null field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.etBusinessName, "field 'etBusinessName'", EditText.class);
    target.etBusinessPwd = Utils.findRequiredViewAsType(source, R.id.etBusinessPwd, "field 'etBusinessPwd'", EditText.class);
    // One lookup serves both the field and the click binding, so the listener is attached to the
    // same view instance that is stored in btSure.
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'loginComfirm'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", Button.class);
    btSureClickView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous tap has been
    // processed, so loginComfirm is not run twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginComfirm();
      }
    });
    target.check = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'check'", CheckBox.class);
    target.cbYsTk = Utils.findRequiredViewAsType(source, R.id.cb_ys_tk, "field 'cbYsTk'", CheckBox.class);
    target.llGetUserName = Utils.findRequiredView(source, R.id.input3, "field 'llGetUserName'");
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'forgetPwd' and method 'toforgetPwd'");
    target.forgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'forgetPwd'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toforgetPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys_tk_link, "field 'tvYsTkLink' and method 'readAgreement'");
    target.tvYsTkLink = Utils.castView(view, R.id.tv_ys_tk_link, "field 'tvYsTkLink'", TextView.class);
    tvYsTkLinkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readAgreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ys_tk_txt, "field 'tvYsTkTxt' and method 'selectAgreement'");
    target.tvYsTkTxt = Utils.castView(view, R.id.tv_ys_tk_txt, "field 'tvYsTkTxt'", TextView.class);
    tvYsTkTxtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAgreement();
      }
    });
    // This view is bound only for its click and is never stored in a field, so unbind() has no
    // field of the activity to null for it.
    view = Utils.findRequiredView(source, R.id.tvUserName, "method 'rememberPwd'");
    tvUserNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rememberPwd();
      }
    });

    // Colors and strings come from the source view's context, which for the one-argument
    // constructor is the activity's own window.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.doubleBackRemind = res.getString(R.string.double_back_remind);
    target.loginName = res.getString(R.string.login_name);
    target.remindInputPhone = res.getString(R.string.remind_input_phone);
    target.remindReadAgreement = res.getString(R.string.remind_read_agreement);
    target.loginRemindPwd = res.getString(R.string.login_remind_pwd);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding already counts as released.
    this.target = null;

    target.topView = null;
    target.etBusinessName = null;
    target.etBusinessPwd = null;
    target.btSure = null;
    target.check = null;
    target.cbYsTk = null;
    target.llGetUserName = null;
    target.forgetPwd = null;
    target.tvYsTkLink = null;
    target.tvYsTkTxt = null;

    // Removing the listeners breaks the references from the views to the anonymous listeners,
    // which capture the activity.
    btSureClickView.setOnClickListener(null);
    btSureClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;
    tvYsTkLinkClickView.setOnClickListener(null);
    tvYsTkLinkClickView = null;
    tvYsTkTxtClickView.setOnClickListener(null);
    tvYsTkTxtClickView = null;
    tvUserNameClickView.setOnClickListener(null);
    tvUserNameClickView = null;
  }
}
