/*
 * Fills InsuranceUpdateListActivity's annotated fields: the constructor looks up the four views by
 * id under a root view, which defaults to the window's decor view, and reads the two colors and
 * the title string from that view's context. unbind clears the view fields and the stored target,
 * so calling it a second time throws IllegalStateException.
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

public class InsuranceUpdateListActivity_ViewBinding implements Unbinder {
  private InsuranceUpdateListActivity target;

  @UiThread
  public InsuranceUpdateListActivity_ViewBinding(InsuranceUpdateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceUpdateListActivity_ViewBinding(InsuranceUpdateListActivity target, View source) {
    this.target = target;

    // The findRequiredView calls fail with the quoted field name when the layout lacks the id.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colors and the string are resolved once here, and unbind leaves them in place; only the
    // view fields are cleared.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.insuranceUpdateName = res.getString(R.string.insurance_update_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceUpdateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.topView = null;
    target.loadDataLayout = null;
    target.recyclerView = null;
    target.mPtrFrameLayout = null;
  }
}
