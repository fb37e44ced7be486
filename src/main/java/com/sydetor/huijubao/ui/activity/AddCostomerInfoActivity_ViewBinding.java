/*
 * Binds an AddCostomerInfoActivity's title layout, load-state layout, list and refresh frame from
 * a source view, and resolves its two colors. No click listeners are attached, so unbind only
 * nulls the four view fields and throws if it is called twice.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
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

public class AddCostomerInfoActivity_ViewBinding implements Unbinder {
  private AddCostomerInfoActivity target;

  @UiThread
  public AddCostomerInfoActivity_ViewBinding(AddCostomerInfoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCostomerInfoActivity_ViewBinding(AddCostomerInfoActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the AsType variant also fails when the view is
    // not of the given class.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.addCustomerList = Utils.findRequiredViewAsType(source, R.id.add_customer_list, "field 'addCustomerList'", RecyclerView.class);
    target.materialPtrFrame = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'materialPtrFrame'", PtrFrameLayout.class);

    // Only colors are needed here, so no Resources object is fetched.
    Context context = source.getContext();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCostomerInfoActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected even while the activity object lives on.
    target.topView = null;
    target.loadDataLayout = null;
    target.addCustomerList = null;
    target.materialPtrFrame = null;
  }
}
