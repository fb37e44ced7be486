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

/**
 * Binds ClaimProgressActivity's title bar, load layout, progress list and title colours; unbind()
 * clears the view fields again.
 */
public class ClaimProgressActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which is what makes a second unbind() fail.
   */
  private ClaimProgressActivity target;

  @UiThread
  public ClaimProgressActivity_ViewBinding(ClaimProgressActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimProgressActivity_ViewBinding(ClaimProgressActivity target, View source) {
    this.target = target;

    // findRequiredView throws if an id is missing from the layout, naming the field in the
    // message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    target.recyclerViewClaimProgress = Utils.findRequiredViewAsType(source, R.id.recycler_view_claim_progress, "field 'recyclerViewClaimProgress'", RecyclerView.class);

    Context context = source.getContext();
    // The colours are read once here from the source view's context; unbind() leaves them set.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimProgressActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared.
    target.topView = null;
    target.loadDataLayout = null;
    target.recyclerViewClaimProgress = null;
  }
}
