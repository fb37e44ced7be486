/*
 * Wires BankInfoSelectActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id, casts it where needed, stores it on the activity, and reads
 * two colors and two strings from resources. The add button gets a debouncing listener that calls
 * toBankAddIntent. unbind clears the view fields and the listener and works once; a second call
 * throws IllegalStateException.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class BankInfoSelectActivity_ViewBinding implements Unbinder {

    private BankInfoSelectActivity target;
    private View btnAddView;

    @UiThread
    public BankInfoSelectActivity_ViewBinding(BankInfoSelectActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankInfoSelectActivity_ViewBinding(final BankInfoSelectActivity target, View source) {

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        target.topView = view;
        // The view is kept in btnAddView so unbind can detach its click listener later.
        view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'toBankAddIntent'");
        target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.toBankAddIntent();
            }
        });

        target.withdrawList = Utils.findRequiredViewAsType(source, R.id.withdraw_list, "field 'withdrawList'", RecyclerView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // Colors and strings are copied values, not view references, so unbind leaves them in
        // place.
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.bankInfoCompanyName = res.getString(R.string.bank_info_company_name);
        target.bankInfoPersonName = res.getString(R.string.bank_info_person_name);

    }

    @Override
    @CallSuper
    public void unbind() {

        BankInfoSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.topView = null;
        target.btnAdd = null;
        target.withdrawList = null;
        target.loadDataLayout = null;
        target.mPtrFrameLayout = null;

        btnAddView.setOnClickListener(null);
        btnAddView = null;

    }

}
