/*
 * Wires AddCustomerActivity to its layout: it looks up each annotated view by id under the given
 * root, sets a debounced click on the submit view that calls confirmSubmit, and fills the color
 * and string fields from resources. unbind clears the view fields and the listener and may be
 * called only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  private AddCustomerActivity target;

  /**
   * Holds the submit view so unbind can take its click listener off.
   */
  private View view2131297231;

  @UiThread
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target) {
    // With no root given, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCustomerActivity_ViewBinding(final AddCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field when the id is missing from the layout or
    // the view has the wrong type.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.llCustomerType = Utils.findRequiredViewAsType(source, R.id.ll_customer_type, "field 'llCustomerType'", LinearLayout.class);
    target.rgRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_radio_group, "field 'rgRadioGroup'", RadioGroup.class);
    target.rbAddAgent = Utils.findRequiredViewAsType(source, R.id.rb_add_agent, "field 'rbAddAgent'", RadioButton.class);
    target.rbAddCustomer = Utils.findRequiredViewAsType(source, R.id.rb_add_customer, "field 'rbAddCustomer'", RadioButton.class);
    target.txtCustomerName = Utils.findRequiredViewAsType(source, R.id.txt_customer_name, "field 'txtCustomerName'", EditText.class);
    target.txtCustomerPhone = Utils.findRequiredViewAsType(source, R.id.txt_customer_phone, "field 'txtCustomerPhone'", EditText.class);
    target.txtCustomerCompany = Utils.findRequiredViewAsType(source, R.id.txt_customer_company, "field 'txtCustomerCompany'", EditText.class);
    target.recyclerViewAddProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_add_product, "field 'recyclerViewAddProduct'", RecyclerView.class);
    target.txtSelectedNum = Utils.findRequiredViewAsType(source, R.id.txt_selected_num, "field 'txtSelectedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_confirm_submit, "field 'txtConfirmSubmit' and method 'confirmSubmit'");
    target.txtConfirmSubmit = Utils.castView(view, R.id.txt_confirm_submit, "field 'txtConfirmSubmit'", TextView.class);
    view2131297231 = view;
    // The debouncing listener filters rapid repeat clicks before confirmSubmit runs its own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSubmit();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors are resolved through ContextCompat and the title through the resources, which fills
    // the BindColor and BindString fields.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.addCustomerName = res.getString(R.string.add_customer_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCustomerActivity target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; the color and string values stay on the activity.
    target.topView = null;
    target.llCustomerType = null;
    target.rgRadioGroup = null;
    target.rbAddAgent = null;
    target.rbAddCustomer = null;
    target.txtCustomerName = null;
    target.txtCustomerPhone = null;
    target.txtCustomerCompany = null;
    target.recyclerViewAddProduct = null;
    target.txtSelectedNum = null;
    target.txtConfirmSubmit = null;

    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
