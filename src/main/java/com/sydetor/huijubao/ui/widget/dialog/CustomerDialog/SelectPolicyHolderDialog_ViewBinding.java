/*
 * Binds SelectPolicyHolderDialog's recyclerView field to the R.id.recycler_view view of the given
 * source and clears it again on unbind. unbind may run once; target is nulled on the first call,
 * so a second call throws IllegalStateException.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class SelectPolicyHolderDialog_ViewBinding implements Unbinder {
  private SelectPolicyHolderDialog target;

  @UiThread
  public SelectPolicyHolderDialog_ViewBinding(SelectPolicyHolderDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPolicyHolderDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
