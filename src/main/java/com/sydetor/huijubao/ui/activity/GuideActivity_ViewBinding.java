package com.sydetor.huijubao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * Binds GuideActivity's start button to its click handler; unbind() removes the listener.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind() can remove the click listener.
   */
  private View viewBtnGuideStart;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Looks views up under the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the button is missing from the layout, naming toLogin in the
    // message.
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "method 'toLogin'");
    viewBtnGuideStart = view;
    // This listener drops taps that come too close together, on top of the check inside toLogin.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind() throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The listener holds the activity, so it is removed here.
    viewBtnGuideStart.setOnClickListener(null);
    viewBtnGuideStart = null;
  }
}
