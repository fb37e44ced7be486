/*
 * Connects the activity's annotated fields to views found under a root view and fills its color
 * and string fields from resources. The binding keeps the target until unbind, which clears only
 * the view fields and may run just once.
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
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.Keyboard;
import com.sydetor.huijubao.ui.widget.view.PayEditText;

public class PayPasswordSetActivity_ViewBinding implements Unbinder {
    private PayPasswordSetActivity target;

    @UiThread
    public PayPasswordSetActivity_ViewBinding(PayPasswordSetActivity target) {
        // Uses the activity window's decor view as root, so lookups cover the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayPasswordSetActivity_ViewBinding(PayPasswordSetActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under the root, and the typed ones also
        // throw if the view is not of the given class.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.txtInputRemind = Utils.findRequiredViewAsType(source, R.id.txt_input_remind, "field 'txtInputRemind'", TextView.class);
        target.payEditTextPay = Utils.findRequiredViewAsType(source, R.id.PayEditText_pay, "field 'payEditTextPay'", PayEditText.class);
        target.keyboardViewPay = Utils.findRequiredViewAsType(source, R.id.KeyboardView_pay, "field 'keyboardViewPay'", Keyboard.class);
        target.txtModifyRemind = Utils.findRequiredViewAsType(source, R.id.txt_modify_remind, "field 'txtModifyRemind'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colors and the title string are plain values resolved once here; unbind leaves them in
        // place.
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.payPasswordSet = res.getString(R.string.pay_password_set);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayPasswordSetActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.txtInputRemind = null;
        target.payEditTextPay = null;
        target.keyboardViewPay = null;
        target.txtModifyRemind = null;
    }
}
