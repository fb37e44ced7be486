/*
 * Binds the list, the status layout and the pull-to-refresh frame of a MyBillFragment by id,
 * failing when any required view is missing or of another type, and nulls those fields on unbind.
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

public class MyBillFragment_ViewBinding implements Unbinder {
  private MyBillFragment target;

  @UiThread
  public MyBillFragment_ViewBinding(MyBillFragment target, View source) {
    this.target = target;

    target.xlvBillList = Utils.findRequiredViewAsType(source, R.id.xlv_bill_list, "field 'xlvBillList'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBillFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any repeat call hits the guard above.
    this.target = null;

    target.xlvBillList = null;
    target.loadDataLayout = null;
    target.mPtrFrameLayout = null;
  }
}
