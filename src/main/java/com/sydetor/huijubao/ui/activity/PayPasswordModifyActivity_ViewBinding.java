/*
 * Binds PayPasswordModifyActivity's five views, two colours and three strings. It wires the
 * get-code text and the next button to getCode and nextBtn through debouncing click listeners. The
 * two clickable views are also held in this binder's fields so unbind can remove their listeners
 * after it nulls the activity's view fields.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class PayPasswordModifyActivity_ViewBinding implements Unbinder {
  private PayPasswordModifyActivity target;

  private View getCodeView;
  private View nextBtnView;

  @UiThread
  public PayPasswordModifyActivity_ViewBinding(PayPasswordModifyActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordModifyActivity_ViewBinding(final PayPasswordModifyActivity target, View source) {
    this.target = target;

    View view;
    // topView is a plain View, so no type check or cast is needed.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    // One lookup both fills tvGetCode and receives the click listener, and castView verifies the
    // TextView type.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    // Debounced clicks reach getCode, which adds its own fast-click check and the countdown's
    // disabled state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    // etMessageCode is bound as a TextView, which is all nextBtn needs to read the typed code.
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtn'");
    target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextBtn();
      }
    });
    target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    // The strings are read once from resources at binding time, and unbind leaves them in place.
    target.payPasswordModify = res.getString(R.string.pay_password_modify);
    target.forgetPasswardCode = res.getString(R.string.forget_passward_code);
    target.aboutUsName = res.getString(R.string.phone_sms_verification);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordModifyActivity target = this.target;
    // A second unbind throws. Clearing target first makes this binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.tvGetCode = null;
    target.etMessageCode = null;
    target.txtNaxtBtn = null;
    target.txtPhoneSms = null;

    // Detaching the listeners means the views no longer reference the anonymous listeners, which
    // hold the activity.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
