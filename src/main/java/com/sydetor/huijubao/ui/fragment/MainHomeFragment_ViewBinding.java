/*
 * Binds MainHomeFragment to its layout. The constructor finds nine required views by id and stores
 * them in the fragment, then copies two colors and the app name from resources; unbind nulls those
 * view fields again. No listeners are attached here, so click handling for these views is set up
 * in MainHomeFragment itself.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

/**
 * 首页页面
 */
public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    // rightView is only looked up here; its click listener is assigned in
    // MainHomeFragment.initTitle.
    target.rightView = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView'");
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.appName = res.getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; bgColor, topColor and appName keep their values on the
    // fragment.
    target.topView = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.swipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.llBar = null;
  }
}
