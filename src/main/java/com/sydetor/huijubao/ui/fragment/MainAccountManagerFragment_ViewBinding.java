/*
 * Wires MainAccountManagerFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it, stores it in the fragment's fields and attaches debounced click handlers
 * that call the fragment's methods. It also copies three colors and one string from resources.
 * Clickable views are kept in private fields here as well, so unbind can detach their listeners
 * after nulling the fragment's fields. The constructor runs on the UI thread against an existing
 * view tree, and unbind may be called only once; a second call throws.
 */
package com.sydetor.huijubao.ui.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.view.XRadioGroup;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MainAccountManagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private MainAccountManagerFragment target;

  /**
   * These private handles to each view that got a click listener exist only so unbind can clear
   * those listeners after the fragment's own fields are gone.
   */
  private View rightTitleView;

  private View customerOrderView;

  private View addCustomerView;

  private View customerAllView;

  private View customerExpendView;

  private View searchLayoutView;

  private View popView;

  @UiThread
  public MainAccountManagerFragment_ViewBinding(final MainAccountManagerFragment target,
      View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the quoted field if the id is absent
    // from source, so a layout that drops one of these ids fails here instead of leaving a null
    // field.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.topTitle, "field 'topTitle'", TextView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    View view;
    // One lookup serves both the rightView field and the setIp handler, which is why the
    // description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.id_title_right, "field 'rightView' and method 'setIp'");
    target.rightView = view;
    rightTitleView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // finished dispatching, so a quick double tap calls setIp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIp();
      }
    });
    target.rightBtn = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightBtn'", TextView.class);
    target.remindTxt = Utils.findRequiredViewAsType(source, R.id.remind_button, "field 'remindTxt'", TextView.class);
    target.llCustomerManager = Utils.findRequiredViewAsType(source, R.id.ll_customer_manager, "field 'llCustomerManager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_customer_order, "field 'llCustomerOrder' and method 'customerOrder'");
    // castView checks the already-found view against LinearLayout and throws if the layout uses an
    // incompatible class for this id.
    target.llCustomerOrder = Utils.castView(view, R.id.ll_customer_order, "field 'llCustomerOrder'", LinearLayout.class);
    customerOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_customer, "field 'llAddCustomer' and method 'addCustomer'");
    target.llAddCustomer = Utils.castView(view, R.id.ll_add_customer, "field 'llAddCustomer'", LinearLayout.class);
    addCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCustomer();
      }
    });
    target.xRadioGroup = Utils.findRequiredViewAsType(source, R.id.x_radio_group, "field 'xRadioGroup'", XRadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_customer_all, "field 'rbCustomerAll' and method 'customerAll'");
    target.rbCustomerAll = Utils.castView(view, R.id.rb_customer_all, "field 'rbCustomerAll'", RadioButton.class);
    customerAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_customer_expend, "field 'rbCustomerExpend' and method 'customerExpend'");
    target.rbCustomerExpend = Utils.castView(view, R.id.rb_customer_expend, "field 'rbCustomerExpend'", RadioButton.class);
    customerExpendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.customerExpend();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_searchview, "field 'llSearchview' and method 'searchView'");
    target.llSearchview = Utils.castView(view, R.id.ll_searchview, "field 'llSearchview'", LinearLayout.class);
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchView();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pop, "field 'llPop' and method 'showPop'");
    target.llPop = Utils.castView(view, R.id.ll_pop, "field 'llPop'", LinearLayout.class);
    popView = view;
    // showPop is the only handler here that is passed the clicked view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPop(p0);
      }
    });
    target.txtSort = Utils.findRequiredViewAsType(source, R.id.txt_sort, "field 'txtSort'", TextView.class);
    target.viewPagerCustomerManagerList = Utils.findRequiredViewAsType(source, R.id.viewPager_customer_manager_list, "field 'viewPagerCustomerManagerList'", ViewPager.class);
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.llBar = Utils.findRequiredViewAsType(source, R.id.ll_bar, "field 'llBar'", LinearLayout.class);
    // Colors go through ContextCompat so one call works across API levels. All four values are
    // copied once at bind time, and nothing here refreshes them later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    // overallAlpha receives a color int, not an alpha fraction.
    target.overallAlpha = ContextCompat.getColor(context, R.color.overall_alpha33);
    target.amountManagementName = res.getString(R.string.amount_management_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAccountManagerFragment target = this.target;
    // The target is cleared right after this check, so any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields releases the views while the fragment instance itself lives on.
    target.topView = null;
    target.topTitle = null;
    target.leftButton = null;
    target.rightView = null;
    target.rightBtn = null;
    target.remindTxt = null;
    target.llCustomerManager = null;
    target.llCustomerOrder = null;
    target.llAddCustomer = null;
    target.xRadioGroup = null;
    target.rbCustomerAll = null;
    target.rbCustomerExpend = null;
    target.llSearchview = null;
    target.llPop = null;
    target.txtSort = null;
    target.viewPagerCustomerManagerList = null;
    target.mPtrFrameLayout = null;
    target.llBar = null;

    // The anonymous listeners hold the fragment, so they are removed from the views as well as the
    // handles being nulled.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    customerOrderView.setOnClickListener(null);
    customerOrderView = null;
    addCustomerView.setOnClickListener(null);
    addCustomerView = null;
    customerAllView.setOnClickListener(null);
    customerAllView = null;
    customerExpendView.setOnClickListener(null);
    customerExpendView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    popView.setOnClickListener(null);
    popView = null;
  }
}
