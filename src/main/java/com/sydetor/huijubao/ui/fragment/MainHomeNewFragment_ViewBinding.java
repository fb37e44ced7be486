/*
 * Binds the views of a MainHomeNewFragment layout to the fragment's fields, wires five click
 * handlers, and later releases them all. The constructor finds each view under the given root by
 * resource id and checks its type, so a missing or wrongly typed view fails when binding is
 * created rather than on first use. Each view that also triggers a fragment method is kept in a
 * private field, so unbind can detach its listener. The constructor runs once before unbind, and
 * unbind may run only once, since a second call throws.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.RefreshLayout.PtrClassicRefreshLayout;
import com.sydetor.huijubao.ui.widget.scrollablelayout.ScrollableLayout;
import com.sydetor.huijubao.ui.widget.view.NestingScrollViewPager;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private MainHomeNewFragment target;

  /**
   * Click targets are kept apart from the fragment's fields because unbind nulls those fields
   * first and still needs these views to remove listeners.
   */
  private View rightClickView;
  private View rlLayoutTab2Click;
  private View rlLayoutTab3Click;
  private View rlLayoutTab4Click;
  private View llayoutTabClick;

  @UiThread
  public MainHomeNewFragment_ViewBinding(final MainHomeNewFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the error message when the view is absent or has the wrong
    // type.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.idTitleBg = Utils.findRequiredViewAsType(source, R.id.id_title_bg, "field 'idTitleBg'", LinearLayout.class);
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    // One view serves as both a field and a click target, so the error label names both and the
    // same reference goes to target.rightView and rightClickView.
    view = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView' and method 'rightView'");
    target.rightView = view;
    rightClickView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap
    // calls rightView() once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures target, which is why the listener has to be detached in
        // unbind.
        target.rightView();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.imageViewTab1 = Utils.findRequiredViewAsType(source, R.id.image_view_tab1, "field 'imageViewTab1'", ImageView.class);
    target.txtViewTab1 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab1, "field 'txtViewTab1'", TextView.class);
    target.rlLayoutTab1 = Utils.findRequiredViewAsType(source, R.id.rlLayout_tab1, "field 'rlLayoutTab1'", LinearLayout.class);
    target.imageViewTab2 = Utils.findRequiredViewAsType(source, R.id.image_view_tab2, "field 'imageViewTab2'", ImageView.class);
    target.txtViewTab2 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab2, "field 'txtViewTab2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLayout_tab2, "field 'rlLayoutTab2' and method 'toRecharge'");
    // castView is used instead of findRequiredViewAsType because the untyped View is also needed
    // for the listener; the cast still checks for LinearLayout.
    target.rlLayoutTab2 = Utils.castView(view, R.id.rlLayout_tab2, "field 'rlLayoutTab2'", LinearLayout.class);
    rlLayoutTab2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toRecharge();
      }
    });
    target.imageViewTab3 = Utils.findRequiredViewAsType(source, R.id.image_view_tab3, "field 'imageViewTab3'", ImageView.class);
    target.txtViewTab3 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab3, "field 'txtViewTab3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLayout_tab3, "field 'rlLayoutTab3' and method 'toManager'");
    target.rlLayoutTab3 = Utils.castView(view, R.id.rlLayout_tab3, "field 'rlLayoutTab3'", LinearLayout.class);
    rlLayoutTab3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toManager();
      }
    });
    target.imageViewTab4 = Utils.findRequiredViewAsType(source, R.id.image_view_tab4, "field 'imageViewTab4'", ImageView.class);
    target.txtViewTab4 = Utils.findRequiredViewAsType(source, R.id.txt_view_tab4, "field 'txtViewTab4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlLayout_tab4, "field 'rlLayoutTab4' and method 'toClaim'");
    target.rlLayoutTab4 = Utils.castView(view, R.id.rlLayout_tab4, "field 'rlLayoutTab4'", LinearLayout.class);
    rlLayoutTab4Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toClaim();
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magicIndicator1'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NestingScrollViewPager.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    view = Utils.findRequiredView(source, R.id.llayout_tab, "field 'llayoutTab' and method 'toAdd'");
    target.llayoutTab = Utils.castView(view, R.id.llayout_tab, "field 'llayoutTab'", LinearLayout.class);
    llayoutTabClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.toAdd();
      }
    });
    target.tabLayout1 = Utils.findRequiredViewAsType(source, R.id.tab_layout1, "field 'tabLayout1'", LinearLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrClassicRefreshLayout.class);
    // Colors and the app name are plain values resolved once from the root view's context, so
    // unbind has no need to clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor reads the color in a way that works on both older and newer API
    // levels.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.appName = res.getString(R.string.app_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be cleared before the work below, so a second
    // unbind sees null and fails fast.
    MainHomeNewFragment target = this.target;
    // Calling unbind twice is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.idTitleBg = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.banner = null;
    target.imageViewTab1 = null;
    target.txtViewTab1 = null;
    target.rlLayoutTab1 = null;
    target.imageViewTab2 = null;
    target.txtViewTab2 = null;
    target.rlLayoutTab2 = null;
    target.imageViewTab3 = null;
    target.txtViewTab3 = null;
    target.rlLayoutTab3 = null;
    target.imageViewTab4 = null;
    target.txtViewTab4 = null;
    target.rlLayoutTab4 = null;
    target.magicIndicator = null;
    target.magicIndicator1 = null;
    target.viewPager = null;
    target.scrollableLayout = null;
    target.llayoutTab = null;
    target.tabLayout1 = null;
    target.tabLayout = null;
    target.headLayout = null;
    target.mPtrFrameLayout = null;

    // Removing each listener drops the view's reference to the fragment through the captured
    // target; the holder field is then nulled as well.
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    rlLayoutTab2Click.setOnClickListener(null);
    rlLayoutTab2Click = null;
    rlLayoutTab3Click.setOnClickListener(null);
    rlLayoutTab3Click = null;
    rlLayoutTab4Click.setOnClickListener(null);
    rlLayoutTab4Click = null;
    llayoutTabClick.setOnClickListener(null);
    llayoutTabClick = null;
  }
}
