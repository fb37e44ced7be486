/*
 * Binds PayBankListActivity's views and resources for ButterKnife. The constructor looks up five
 * required views under a root view and stores them in the activity's fields, then reads two
 * colours and a title string from that view's context. unbind clears only the view fields, so the
 * colour and string fields keep their values.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PayBankListActivity_ViewBinding implements Unbinder {
  private PayBankListActivity target;

  @UiThread
  public PayBankListActivity_ViewBinding(PayBankListActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayBankListActivity_ViewBinding(PayBankListActivity target, View source) {
    this.target = target;

    // A required lookup throws with the quoted field description if the id is missing from the
    // layout; the typed variant also checks the view's class.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.relieveBindBtn = Utils.findRequiredViewAsType(source, R.id.relieve_bind_btn, "field 'relieveBindBtn'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colours and the string resolve against the same context as the views, so they follow its
    // current theme and configuration.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.aboutUsName = res.getString(R.string.pay_bank_list);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayBankListActivity target = this.target;
    // A second unbind is rejected, and nulling target first makes this binder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.mPtrFrameLayout = null;
    target.relieveBindBtn = null;
  }
}
