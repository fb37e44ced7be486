/*
 * Binds QuickPolicyFragment's title bar views, list, pull-to-refresh frame, load-state layout and
 * status-bar spacer to views found by id in a given root. The constructor also fills the
 * fragment's two colors and its title string from that root's resources. unbind nulls the view
 * fields and the stored target, but leaves the resource values in place.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class QuickPolicyFragment_ViewBinding implements Unbinder {
  private QuickPolicyFragment target;

  @UiThread
  public QuickPolicyFragment_ViewBinding(QuickPolicyFragment target, View source) {
    this.target = target;

    // topView and rightView are looked up as plain View; the other lookups also check the declared
    // type. Any missing id or wrong type throws at bind time, naming the quoted field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightView = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView'");
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.recyclerViewPolicy = Utils.findRequiredViewAsType(source, R.id.recycler_view_policy, "field 'recyclerViewPolicy'", RecyclerView.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colors and the string are resolved once, through the source view's context, while the
    // binding is built.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.quickPolicyName = res.getString(R.string.quick_policy_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickPolicyFragment target = this.target;
    // Because target is cleared first, a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.recyclerViewPolicy = null;
    target.mPtrFrameLayout = null;
    target.loadDataLayout = null;
    target.llBar = null;
  }
}
