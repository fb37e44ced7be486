/*
 * Connects QuickRechargeActivity's annotated fields to views and resources, and later removes
 * those links. The constructor looks up each required view by id and casts it. For btSure,
 * tv_use_list and tv_rec_his it also installs a DebouncingOnClickListener that calls the matching
 * activity method, and keeps those three views in fields so unbind can detach their listeners.
 * Colours and strings are read from the context's resources. unbind can run once; it nulls the
 * activity's view fields and removes the listeners.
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

public class QuickRechargeActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which marks the binding as cleared.
     */
    private QuickRechargeActivity target;

    /**
     * view2131296341, view2131297202 and view2131297197 hold the btSure, tv_use_list and
     * tv_rec_his views so that unbind can remove their click listeners.
     */
    private View view2131296341;
    private View view2131297202;
    private View view2131297197;

    @UiThread
    public QuickRechargeActivity_ViewBinding(QuickRechargeActivity target) {
        // Uses the activity window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuickRechargeActivity_ViewBinding(final QuickRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not found, and puts this description of the field
        // and method in the message.
        view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'btSure'");
        target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", Button.class);
        view2131296341 = view;
        // Clicks pass through DebouncingOnClickListener before reaching target.btSure, which then
        // applies its own isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btSure(p0);
            }
        });
        // These preset views get no listener here; the activity's setListener attaches onClick to
        // them.
        target.bt100 = Utils.findRequiredViewAsType(source, R.id.bt_100, "field 'bt100'", TextView.class);
        target.bt200 = Utils.findRequiredViewAsType(source, R.id.bt_200, "field 'bt200'", TextView.class);
        target.bt300 = Utils.findRequiredViewAsType(source, R.id.bt_300, "field 'bt300'", TextView.class);
        target.bt500 = Utils.findRequiredViewAsType(source, R.id.bt_500, "field 'bt500'", TextView.class);
        target.bt800 = Utils.findRequiredViewAsType(source, R.id.bt_800, "field 'bt800'", TextView.class);
        target.bt1000 = Utils.findRequiredViewAsType(source, R.id.bt_1000, "field 'bt1000'", TextView.class);
        target.bt1500 = Utils.findRequiredViewAsType(source, R.id.bt_1500, "field 'bt1500'", TextView.class);
        target.bt2000 = Utils.findRequiredViewAsType(source, R.id.bt_2000, "field 'bt2000'", TextView.class);
        target.bt3000 = Utils.findRequiredViewAsType(source, R.id.bt_3000, "field 'bt3000'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_use_list, "field 'tvUseList' and method 'tvUseList'");
        target.tvUseList = Utils.castView(view, R.id.tv_use_list, "field 'tvUseList'", TextView.class);
        view2131297202 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvUseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_rec_his, "field 'tvRecHis' and method 'tvRecHis'");
        target.tvRecHis = Utils.castView(view, R.id.tv_rec_his, "field 'tvRecHis'", TextView.class);
        view2131297197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvRecHis(p0);
            }
        });
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.etAvaAmount = Utils.findRequiredViewAsType(source, R.id.et_ava_amount, "field 'etAvaAmount'", EditText.class);
        target.etRecAmount = Utils.findRequiredViewAsType(source, R.id.et_rec_amount, "field 'etRecAmount'", EditText.class);

        // Colours resolve through ContextCompat and strings through the resources of the source
        // view's context, filling the @BindColor and @BindString fields.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.rechargeName = res.getString(R.string.recharge_name);
        target.rechardAmount = res.getString(R.string.rechard_amount);
        target.maxAmount = res.getString(R.string.max_amount);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuickRechargeActivity target = this.target;
        // A second call throws here because target is already null; only view fields are reset
        // below, and the colour and string fields keep their values.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSure = null;
        target.bt100 = null;
        target.bt200 = null;
        target.bt300 = null;
        target.bt500 = null;
        target.bt800 = null;
        target.bt1000 = null;
        target.bt1500 = null;
        target.bt2000 = null;
        target.bt3000 = null;
        target.tvUseList = null;
        target.tvRecHis = null;
        target.topView = null;
        target.etAvaAmount = null;
        target.etRecAmount = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
        view2131297202.setOnClickListener(null);
        view2131297202 = null;
        view2131297197.setOnClickListener(null);
        view2131297197 = null;
    }
}
