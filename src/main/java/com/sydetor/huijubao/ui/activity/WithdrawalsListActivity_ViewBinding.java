/*
 * Finds the activity's title, list, refresh and loading views in a root view and writes them, two
 * colours and the title string into its fields. unbind clears the view fields again. It can clear
 * them only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WithdrawalsListActivity_ViewBinding implements Unbinder {
  private WithdrawalsListActivity target;

  @UiThread
  public WithdrawalsListActivity_ViewBinding(WithdrawalsListActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsListActivity_ViewBinding(WithdrawalsListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing, naming the field in the message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.recyclerViewWithdrawals = Utils.findRequiredViewAsType(source, R.id.recycler_view_withdrawals, "field 'recyclerViewWithdrawals'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours are resolved through ContextCompat and the title through the resources, all once at
    // bind time.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.withdrawalsListName = res.getString(R.string.withdrawals_list_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsListActivity target = this.target;
    // A second call throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colours and string keep their values.
    target.topView = null;
    target.recyclerViewWithdrawals = null;
    target.mPtrFrameLayout = null;
    target.loadDataLayout = null;
  }
}
