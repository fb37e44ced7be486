package com.sydetor.huijubao.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * Binds GuideActivity's start button and its click handler; unbind() clears both.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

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
    view = Utils.findRequiredView(source, R.id.btn_guide_start, "field 'btnGuideStart' and method 'toLogin'");
    target.btnGuideStart = Utils.castView(view, R.id.btn_guide_start, "field 'btnGuideStart'", Button.class);
    // Kept so unbind() can detach the listener after the field is nulled.
    viewBtnGuideStart = view;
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

    target.btnGuideStart = null;

    viewBtnGuideStart.setOnClickListener(null);
    viewBtnGuideStart = null;
  }
}
