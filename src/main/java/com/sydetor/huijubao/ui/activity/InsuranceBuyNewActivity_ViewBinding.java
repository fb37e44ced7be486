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

/**
 * Binds InsuranceBuyNewActivity's form list, load layout and title bar, plus its two title strings
 * and the title colours; unbind() clears the view fields again.
 */
public class InsuranceBuyNewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), so a second unbind() fails.
   */
  private InsuranceBuyNewActivity target;

  @UiThread
  public InsuranceBuyNewActivity_ViewBinding(InsuranceBuyNewActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceBuyNewActivity_ViewBinding(InsuranceBuyNewActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout, naming the field in the
    // message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");

    // Colours and strings are read once from the source view's context; unbind leaves them as
    // they are because they are not views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    // The two title strings come from resources at bind time, before the activity uses them.
    target.policyName = res.getString(R.string.policy_name);
    target.policyUpdateName = res.getString(R.string.policy_update_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceBuyNewActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are cleared; the colours and the policy strings keep their values after unbind().
    target.recyclerView = null;
    target.loadDataLayout = null;
    target.topView = null;
  }
}
