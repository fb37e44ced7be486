/*
 * Binds the fragment's recyclerView and loadDataLayout fields to views of the inflated layout by
 * id, and nulls them again on unbind.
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

public class InsureBuyGroupDetailFragment_ViewBinding implements Unbinder {
  private InsureBuyGroupDetailFragment target;

  @UiThread
  public InsureBuyGroupDetailFragment_ViewBinding(InsureBuyGroupDetailFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with this id is missing or is not of the given type,
    // and names the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsureBuyGroupDetailFragment target = this.target;
    // Unbinding works only once, because target is nulled here and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
