/*
 * Binds the fragment's recyclerView and loadDataLayout fields to views looked up by id in the
 * given root view. unbind clears those fields again and can run only once per binding.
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

public class ReplacePeopleFragment_ViewBinding implements Unbinder {
  private ReplacePeopleFragment target;

  @UiThread
  public ReplacePeopleFragment_ViewBinding(ReplacePeopleFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails when the id is missing or the view has another
    // type, with the field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplacePeopleFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
