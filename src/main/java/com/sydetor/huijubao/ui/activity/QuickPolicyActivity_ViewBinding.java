/*
 * Binds QuickPolicyActivity's annotated fields to its layout and resources, and clears the view
 * fields again on unbind. The constructors look up each view by id in the source view, which
 * defaults to the window's decor view. They also resolve the two colors and the title string from
 * that view's context. unbind may run only once: a second call throws, because target is already
 * null.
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

public class QuickPolicyActivity_ViewBinding implements Unbinder {
  private QuickPolicyActivity target;

  @UiThread
  public QuickPolicyActivity_ViewBinding(QuickPolicyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickPolicyActivity_ViewBinding(QuickPolicyActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field name if the id is missing, and the typed
    // variant also checks the view's class.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.recyclerViewPolicy = Utils.findRequiredViewAsType(source, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.quickPolicyName = res.getString(R.string.quick_policy_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickPolicyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors and the string stay set.
    target.topView = null;
    target.recyclerViewPolicy = null;
    target.mPtrFrameLayout = null;
    target.loadDataLayout = null;
  }
}
