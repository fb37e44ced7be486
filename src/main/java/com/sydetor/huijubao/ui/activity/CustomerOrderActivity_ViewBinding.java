/*
 * Looks up the views, colors and title string of CustomerOrderActivity from a root view and stores
 * them in its fields, and wires the search bar's click to searchView through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the view fields and the click listener and works only once, since a second call finds target
 * null and throws IllegalStateException.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CustomerOrderActivity_ViewBinding implements Unbinder {
    private CustomerOrderActivity target;

    /**
     * Holds the search bar view so unbind can remove the click listener set on it.
     */
    private View view7f090217;

    @UiThread
    public CustomerOrderActivity_ViewBinding(CustomerOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerOrderActivity_ViewBinding(final CustomerOrderActivity target, View source) {
        this.target = target;

        View view;
        target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
        // One lookup serves both the field and the click handler for the search bar.
        view = Utils.findRequiredView(source, R.id.ll_searchview, "field 'llSearchview' and method 'searchView'");
        target.llSearchview = Utils.castView(view, R.id.ll_searchview, "field 'llSearchview'", LinearLayout.class);
        view7f090217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.searchView();
            }
        });
        target.recyclerViewOrder = Utils.findRequiredViewAsType(source, R.id.recycler_view_order, "field 'recyclerViewOrder'", RecyclerView.class);
        target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
        // Colors and the string come from the root view's context, not from the activity directly.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
        target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
        target.customerOrderName = res.getString(R.string.customer_order_name);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so any later unbind call fails the null check above.
        this.target = null;

        target.topView = null;
        target.llSearchview = null;
        target.recyclerViewOrder = null;
        target.mPtrFrameLayout = null;
        target.loadDataLayout = null;

        // Removing the listener drops its reference to the activity held by the view.
        view7f090217.setOnClickListener(null);
        view7f090217 = null;
    }
}
