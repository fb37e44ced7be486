/*
 * Connects PeopleReplaceActivity's annotated fields to its layout views and resources, and sends
 * clicks on the add button to addReplacePeople. The constructor fills every field from the given
 * root view. unbind clears those fields and the click listener, and it may be called only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PeopleReplaceActivity_ViewBinding implements Unbinder {
  private PeopleReplaceActivity target;

  private View txtAddBtnView;

  @UiThread
  public PeopleReplaceActivity_ViewBinding(PeopleReplaceActivity target) {
    // Uses the activity window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleReplaceActivity_ViewBinding(final PeopleReplaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain all these views.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.txtPeopleAdd = Utils.findRequiredViewAsType(source, R.id.txt_people_add, "field 'txtPeopleAdd'", TextView.class);
    target.txtCostAdd = Utils.findRequiredViewAsType(source, R.id.txt_cost_add, "field 'txtCostAdd'", TextView.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    target.txtPeople = Utils.findRequiredViewAsType(source, R.id.txt_people, "field 'txtPeople'", TextView.class);
    target.txtCost = Utils.findRequiredViewAsType(source, R.id.txt_cost, "field 'txtCost'", TextView.class);
    target.llAddInfo = Utils.findRequiredViewAsType(source, R.id.ll_addInfo, "field 'llAddInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_add_btn, "field 'txtAddBtn' and method 'addReplacePeople'");
    target.txtAddBtn = Utils.castView(view, R.id.txt_add_btn, "field 'txtAddBtn'", TextView.class);
    txtAddBtnView = view;
    // The debouncing listener drops repeat clicks that come too quickly, before addReplacePeople
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addReplacePeople();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The colours and the title string are read once here, so later resource changes do not reach
    // these fields.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.propleReplace = res.getString(R.string.prople_replace);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleReplaceActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.txtPeopleAdd = null;
    target.txtCostAdd = null;
    target.llPolicy = null;
    target.txtPeople = null;
    target.txtCost = null;
    target.llAddInfo = null;
    target.txtAddBtn = null;

    // Removing the listener means the button no longer holds the anonymous listener that refers to
    // the activity.
    txtAddBtnView.setOnClickListener(null);
    txtAddBtnView = null;
  }
}
