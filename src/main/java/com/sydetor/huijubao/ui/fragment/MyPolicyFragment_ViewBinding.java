/*
 * Finds the three views annotated in MyPolicyFragment in the given root and assigns them to its
 * fields, and clears those fields again on unbind. Each lookup is a required lookup against the
 * fragment's view.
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

public class MyPolicyFragment_ViewBinding implements Unbinder {
  private MyPolicyFragment target;

  @UiThread
  public MyPolicyFragment_ViewBinding(MyPolicyFragment target, View source) {
    this.target = target;

    target.recyclerViewPolicy = Utils.findRequiredViewAsType(source, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of nulling the
   * fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyPolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewPolicy = null;
    target.loadDataLayout = null;
    target.mPtrFrameLayout = null;
  }
}
