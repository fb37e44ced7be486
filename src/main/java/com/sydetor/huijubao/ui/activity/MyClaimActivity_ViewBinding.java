/*
 * Fills MyClaimActivity's four view fields, two colors and the title string from a root view, and
 * clears the view fields again on unbind. Each lookup throws an exception naming the field when
 * the id is missing or the view has the wrong type.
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

public class MyClaimActivity_ViewBinding implements Unbinder {
  private MyClaimActivity target;

  @UiThread
  public MyClaimActivity_ViewBinding(MyClaimActivity target) {
    // With no explicit root, the activity window's decor view is searched, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyClaimActivity_ViewBinding(MyClaimActivity target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.recyclerViewClaim = Utils.findRequiredViewAsType(source, R.id.recycler_view_claim, "field 'recyclerViewClaim'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myClaimName = res.getString(R.string.my_claim_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClaimActivity target = this.target;
    // A second unbind throws, because the first call sets target to null; the colors and the
    // string are left in place since they hold no view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerViewClaim = null;
    target.mPtrFrameLayout = null;
    target.loadDataLayout = null;
  }
}
