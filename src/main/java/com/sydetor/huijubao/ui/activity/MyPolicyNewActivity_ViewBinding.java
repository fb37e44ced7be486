/*
 * Binds the title bar, tab indicator and view pager of MyPolicyNewActivity from a view tree, and
 * fills its colour and title-string fields from resources. unbind() later clears only the view
 * references.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyPolicyNewActivity_ViewBinding implements Unbinder {
  private MyPolicyNewActivity target;

  @UiThread
  public MyPolicyNewActivity_ViewBinding(MyPolicyNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPolicyNewActivity_ViewBinding(MyPolicyNewActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the tree; the quoted text names the field
    // in that error message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);

    // Colours and the string come from the resources of the source view's context, not from the
    // activity directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myPolicyName = res.getString(R.string.my_policy_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyNewActivity target = this.target;
    // The target is nulled before its fields are cleared, so a second unbind() call fails fast
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are released; bgColor, topColor and myPolicyName keep their values.
    target.topView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
