/*
 * Binds the activity's title, code, input, confirm and phone-label views, along with two colours
 * and two strings, from a root view. It also wires debounced click listeners that send taps on the
 * code view to getCode and taps on the confirm view to nextBtn. unbind reverses the view bindings
 * and listeners, and it works only once.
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

public class PhoneSmsVerificationActivity_ViewBinding implements Unbinder {
    private PhoneSmsVerificationActivity target;

    /**
     * These keep the two clickable views so unbind can remove their listeners after the target
     * fields are cleared.
     */
    private View view2131297133;
    private View view2131297275;

    /**
     * Uses the window's decor view as the root, so the activity's layout must already be set when
     * this runs.
     */
    @UiThread
    public PhoneSmsVerificationActivity_ViewBinding(PhoneSmsVerificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhoneSmsVerificationActivity_ViewBinding(final PhoneSmsVerificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the quoted text names the field and
        // method in that error.
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'getCode'");
        target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
        view2131297133 = view;
        // The debouncing listener drops rapid repeat clicks, which adds to the isFastDoubleClick
        // check inside the activity's handlers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.getCode();
            }
        });
        target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.etMessageCode, "field 'etMessageCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_naxt_btn, "field 'txtNaxtBtn' and method 'nextBtn'");
        target.txtNaxtBtn = Utils.castView(view, R.id.txt_naxt_btn, "field 'txtNaxtBtn'", TextView.class);
        view2131297275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.nextBtn();
            }
        });
        target.txtPhoneSms = Utils.findRequiredViewAsType(source, R.id.txt_phone_sms, "field 'txtPhoneSms'", TextView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Colours are resolved through the source view's context, so they follow its theme and
        // resources.
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.forgetPasswardCode = res.getString(R.string.forget_passward_code);
        target.aboutUsName = res.getString(R.string.phone_sms_verification);
    }

    /**
     * Clears the target first, so a second call throws IllegalStateException. Colour and string
     * fields keep their values.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhoneSmsVerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topView = null;
        target.tvGetCode = null;
        target.etMessageCode = null;
        target.txtNaxtBtn = null;
        target.txtPhoneSms = null;

        view2131297133.setOnClickListener(null);
        view2131297133 = null;
        view2131297275.setOnClickListener(null);
        view2131297275 = null;
    }
}
