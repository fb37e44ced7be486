/*
 * Connects MyPolicyActivity's annotated fields to the views, colors and string found under a
 * source view. Clicks on the two radio buttons are routed to policyList and openList through
 * debouncing listeners. unbind releases these again and may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

public class MyPolicyActivity_ViewBinding implements Unbinder {
  private MyPolicyActivity target;

  private View view2131296935;

  private View view2131296933;

  @UiThread
  public MyPolicyActivity_ViewBinding(MyPolicyActivity target) {
    // Uses the activity window's decor view as the root for finding every bound view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPolicyActivity_ViewBinding(final MyPolicyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has the wrong
    // type, so a layout mismatch shows up here rather than as a later null.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.xRadioGroup = Utils.findRequiredViewAsType(source, R.id.x_radio_group, "field 'xRadioGroup'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_policy_list, "field 'rbPolicyList' and method 'policyList'");
    target.rbPolicyList = Utils.castView(view, R.id.rb_policy_list, "field 'rbPolicyList'", RadioButton.class);
    // Keeps the rb_policy_list view so that unbind can remove its click listener after the target
    // field has been cleared.
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.policyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_open_list, "field 'rbOpenList' and method 'openList'");
    target.rbOpenList = Utils.castView(view, R.id.rb_open_list, "field 'rbOpenList'", RadioButton.class);
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openList();
      }
    });
    target.viewPagerPolicyList = Utils.findRequiredViewAsType(source, R.id.viewPager_policy_list, "field 'viewPagerPolicyList'", ViewPager.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colors and the title string are read through the source view's context, and unbind
    // leaves these values in place.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.myPolicyName = res.getString(R.string.my_policy_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPolicyActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.xRadioGroup = null;
    target.rbPolicyList = null;
    target.rbOpenList = null;
    target.viewPagerPolicyList = null;

    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
