/*
 * Connects WithdrawalsNewActivity's annotated fields and click handlers to its views and
 * resources, and undoes the view part on unbind. The constructor looks up each required view under
 * the given root and keeps four clickable views in its own fields. It gives those views listeners
 * that forward clicks to dayAll, rbExpend, nextTxt and allWithdraw. It also resolves the two
 * colours and the title string. unbind clears the activity's view fields and detaches those
 * listeners, and it can succeed only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class WithdrawalsNewActivity_ViewBinding implements Unbinder {
  private WithdrawalsNewActivity target;

  private View view2131296679;

  private View view2131296923;

  private View view2131297276;

  private View view2131296924;

  @UiThread
  public WithdrawalsNewActivity_ViewBinding(WithdrawalsNewActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsNewActivity_ViewBinding(final WithdrawalsNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the quoted field when the id is missing
    // from the layout.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.xRadioGroup = Utils.findRequiredViewAsType(source, R.id.x_radio_group, "field 'xRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_17day_all, "field 'rb17DayAll' and method 'dayAll'");
    target.rb17DayAll = Utils.castView(view, R.id.rb_17day_all, "field 'rb17DayAll'", RadioButton.class);
    // Kept so unbind can detach this listener later.
    view2131296924 = view;
    // DebouncingOnClickListener shares one flag across all its instances. It ignores further
    // clicks until the main thread re-enables it, which keeps a double tap from calling a handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_15day_expend, "field 'rb15DayExpend' and method 'rbExpend'");
    target.rb15DayExpend = Utils.castView(view, R.id.rb_15day_expend, "field 'rb15DayExpend'", RadioButton.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rbExpend();
      }
    });
    target.viewpagerPwithdrawList = Utils.findRequiredViewAsType(source, R.id.viewPager_pwithdraw_list, "field 'viewpagerPwithdrawList'", ViewPager.class);
    target.cbYsTk = Utils.findRequiredViewAsType(source, R.id.cb_ys_tk, "field 'cbYsTk'", CheckBox.class);
    target.txtWithdrawCount = Utils.findRequiredViewAsType(source, R.id.txt_withdraw_count, "field 'txtWithdrawCount'", TextView.class);
    target.tvAllAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_Amount, "field 'tvAllAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_next, "field 'txtNext' and method 'nextTxt'");
    target.txtNext = Utils.castView(view, R.id.txt_next, "field 'txtNext'", TextView.class);
    view2131297276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextTxt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_withdraw, "field 'llAllWithdraw' and method 'allWithdraw'");
    target.llAllWithdraw = Utils.castView(view, R.id.ll_all_withdraw, "field 'llAllWithdraw'", LinearLayout.class);
    view2131296679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allWithdraw();
      }
    });
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved through the source view's context to fill the colour and string fields of the
    // activity.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.withdrawalsName = res.getString(R.string.withdrawals_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsNewActivity target = this.target;
    // A second call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared. The colour and string values stay set.
    target.topView = null;
    target.xRadioGroup = null;
    target.rb17DayAll = null;
    target.rb15DayExpend = null;
    target.viewpagerPwithdrawList = null;
    target.cbYsTk = null;
    target.txtWithdrawCount = null;
    target.tvAllAmount = null;
    target.txtNext = null;
    target.llAllWithdraw = null;
    target.layoutNext = null;

    // Detaching the listeners drops their references to the activity.
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131297276.setOnClickListener(null);
    view2131297276 = null;
    view2131296679.setOnClickListener(null);
    view2131296679 = null;
  }
}
