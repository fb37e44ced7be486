/*
 * Binds ModifyLoadPwdActivity's title bar, three input fields, the code button and the confirm
 * button, and routes taps on the code and confirm views to getPhoneCode and submitData. Field
 * names and view ids do not always match: etNewPwd is found by the etBusinessPwd id and tvCode by
 * tvGetCode. Colors and messages are read once at bind time into plain fields. unbind clears the
 * view fields, detaches both click listeners and throws if called a second time.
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

public class ModifyLoadPwdActivity_ViewBinding implements Unbinder {
  private ModifyLoadPwdActivity target;

  private View tvGetCodeClickView;
  private View btSureClickView;

  @UiThread
  public ModifyLoadPwdActivity_ViewBinding(ModifyLoadPwdActivity target) {
    // The decor view is the root searched for every id, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyLoadPwdActivity_ViewBinding(final ModifyLoadPwdActivity target, View source) {
    this.target = target;

    View view;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", EditText.class);
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.etBusinessName, "field 'etBusinessName'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.etBusinessPwd, "field 'etNewPwd'", EditText.class);
    // The code button is both the tvCode field and a click target, so its view is found once, cast
    // to TextView and kept in tvGetCodeClickView for unbind.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvCode' and method 'getPhoneCode'");
    target.tvCode = Utils.castView(view, R.id.tvGetCode, "field 'tvCode'", TextView.class);
    tvGetCodeClickView = view;
    // Debouncing ignores clicks until the re-enable step posted after a click has run, on top of
    // the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPhoneCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'submitData'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", Button.class);
    btSureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitData();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.findPasswardName = res.getString(R.string.forget_passward_name);
    target.forgetPasswardCode = res.getString(R.string.forget_passward_code);
    target.loginRemindError = res.getString(R.string.login_remind_error);
    target.loginRemindNonull = res.getString(R.string.login_remind_nonull);
    target.loginRemindPwd = res.getString(R.string.login_remind_pwd);
    target.timeCount = res.getString(R.string.time_count);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLoadPwdActivity target = this.target;
    // A null target means unbind already ran; failing here makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.etMessageCode = null;
    target.etBusinessName = null;
    target.etNewPwd = null;
    target.tvCode = null;
    target.btSure = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // listeners.
    tvGetCodeClickView.setOnClickListener(null);
    tvGetCodeClickView = null;
    btSureClickView.setOnClickListener(null);
    btSureClickView = null;
  }
}
