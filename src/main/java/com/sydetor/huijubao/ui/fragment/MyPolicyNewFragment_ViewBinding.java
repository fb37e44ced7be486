/*
 * Binds a MyPolicyNewFragment's list, load-state layout and pull-to-refresh frame to views found
 * by id in a given root view. The constructor fills these three fields, and unbind clears them
 * again along with the stored target.
 */
package com.sydetor.huijubao.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyPolicyNewFragment_ViewBinding implements Unbinder {
  private MyPolicyNewFragment target;

  @UiThread
  public MyPolicyNewFragment_ViewBinding(MyPolicyNewFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time, naming the quoted field, if the id is missing from the
    // layout or the view has a different type.
    target.recyclerViewPolicy = Utils.findRequiredViewAsType(source, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyNewFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of running the clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPolicy = null;
    target.loadDataLayout = null;
    target.mPtrFrameLayout = null;
  }
}
