/*
 * Binds PayPasswordConfirmActivity's five views and two colours. It wires the close image and the
 * forget-password text to the activity's close and forgetPwd methods through debouncing click
 * listeners. The two clickable views are also kept in this binder's own fields, so unbind can
 * detach their listeners after it nulls the activity's view fields.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.Keyboard;
import com.sydetor.huijubao.ui.widget.view.PayEditText;

public class PayPasswordConfirmActivity_ViewBinding implements Unbinder {
  private PayPasswordConfirmActivity target;

  private View imageCloseView;
  private View forgetPwdView;

  @UiThread
  public PayPasswordConfirmActivity_ViewBinding(PayPasswordConfirmActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordConfirmActivity_ViewBinding(final PayPasswordConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click wiring. castView then checks the view against
    // the field's type.
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'close'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // DebouncingOnClickListener drops closely repeated clicks before they reach the activity,
    // which applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.txtPayMoney = Utils.findRequiredViewAsType(source, R.id.txt_pay_money, "field 'txtPayMoney'", TextView.class);
    target.payEditTextPay = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditTextPay'", PayEditText.class);
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'forgetPwd'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwd();
      }
    });
    // The keypad and password field are custom widget types, and findRequiredViewAsType checks
    // that the layout really holds those classes.
    target.keyboardViewPay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'keyboardViewPay'", Keyboard.class);
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordConfirmActivity target = this.target;
    // A repeated unbind throws, and nulling target first makes this binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.txtPayMoney = null;
    target.payEditTextPay = null;
    target.tvForgetPwd = null;
    target.keyboardViewPay = null;

    // Detaching the listeners means the views no longer reference the anonymous listeners, which
    // hold the activity.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
  }
}
