/*
 * Wires InsuranceDetailNewActivity's annotated fields and click handlers. The constructor finds
 * each view by id in source, casts it into the target's field, and attaches debouncing click
 * listeners that call toUpdateList, downLoadPolicy and modifyPolicy. It also resolves the two
 * colors and the title string from resources. unbind clears those fields and listeners and may run
 * only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

public class InsuranceDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there marks the bindings as cleared.
   */
  private InsuranceDetailNewActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131296358;

  private View view2131296354;

  private View view2131296355;

  @UiThread
  public InsuranceDetailNewActivity_ViewBinding(InsuranceDetailNewActivity target) {
    // With no explicit root, views are looked up in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailNewActivity_ViewBinding(final InsuranceDetailNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from source, so every
    // bound id must exist in the layout.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.btnUpdateList, "field 'btnUpdateList' and method 'toUpdateList'");
    target.btnUpdateList = Utils.castView(view, R.id.btnUpdateList, "field 'btnUpdateList'", Button.class);
    view2131296358 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, on top of the
    // activity's own isFastDoubleClick checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUpdateList();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'btnDownload' and method 'downLoadPolicy'");
    target.btnDownload = Utils.castView(view, R.id.btnDownload, "field 'btnDownload'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downLoadPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnModify, "field 'btnModify' and method 'modifyPolicy'");
    target.btnModify = Utils.castView(view, R.id.btnModify, "field 'btnModify'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPolicy();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ImageView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are read once, from the source view's context, when the bindings are
    // created.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.policyDetailName = res.getString(R.string.policy_detail_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceDetailNewActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.btnUpdateList = null;
    target.btnDownload = null;
    target.btnModify = null;
    target.progress = null;
    target.loadDataLayout = null;
    target.recyclerView = null;

    // The listeners reference target, so they are removed before the view references are dropped.
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
