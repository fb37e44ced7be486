/*
 * Connects CustomerInfoConfigActivity's annotated fields to its layout: the constructor finds each
 * view by id under a root view, casts it and assigns it to the target. It also wires a debounced
 * click on the add-product text to toProductAddIntent and resolves the bound colors, dimension and
 * string. unbind clears the view fields and the listener, and may be called only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CustomerInfoConfigActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private CustomerInfoConfigActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View txtAddProductView;

  @UiThread
  public CustomerInfoConfigActivity_ViewBinding(CustomerInfoConfigActivity target) {
    // With only the activity given, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerInfoConfigActivity_ViewBinding(final CustomerInfoConfigActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the id is not in the layout.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.ivCustomerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_customer_photo, "field 'ivCustomerPhoto'", ImageView.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", TextView.class);
    target.txtCustomerCompany = Utils.findRequiredViewAsType(source, R.id.txt_customer_company, "field 'txtCustomerCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_add_product, "field 'txtAddProduct' and method 'toProductAddIntent'");
    target.txtAddProduct = Utils.castView(view, R.id.txt_add_product, "field 'txtAddProduct'", TextView.class);
    txtAddProductView = view;
    // The debouncing listener drops clicks that come too close together before toProductAddIntent
    // applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toProductAddIntent();
      }
    });
    target.recyclerViewConfig = Utils.findRequiredViewAsType(source, R.id.recycler_view_config, "field 'recyclerViewConfig'", SwipeMenuRecyclerView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.red = ContextCompat.getColor(context, R.color.red);
    // Converted to whole pixels for the current screen density; this is the text size used on the
    // swipe delete item.
    target.txtSize = res.getDimensionPixelSize(R.dimen.size10);
    target.customerInfoConfigName = res.getString(R.string.customer_info_config_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerInfoConfigActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivCustomerPhoto = null;
    target.txtCustomerName = null;
    target.txtCustomerCompany = null;
    target.txtAddProduct = null;
    target.recyclerViewConfig = null;

    // Removing the listener stops the view from holding on to the cleared activity.
    txtAddProductView.setOnClickListener(null);
    txtAddProductView = null;
  }
}
