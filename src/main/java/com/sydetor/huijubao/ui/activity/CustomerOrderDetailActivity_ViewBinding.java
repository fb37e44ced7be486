/*
 * Connects CustomerOrderDetailActivity's annotated fields to its layout. The constructor looks up
 * each view by id under a source view, checks its type, and stores it in the matching activity
 * field. It then resolves the primary and white colors and the title string. unbind clears the
 * view fields and the stored activity so the views can be released, and it may be called only once
 * per binding.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class CustomerOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null means this binding has already been cleared.
   */
  private CustomerOrderDetailActivity target;

  @UiThread
  public CustomerOrderDetailActivity_ViewBinding(CustomerOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerOrderDetailActivity_ViewBinding(CustomerOrderDetailActivity target, View source) {
    this.target = target;

    // A lookup fails with an error naming the field in the quoted description when the id is
    // missing. The typed variant also fails when the view is not of the given class, for example a
    // non-TextView at txt_policy_status.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.txtPolicyStatus = Utils.findRequiredViewAsType(source, R.id.txt_policy_status, "field 'txtPolicyStatus'", TextView.class);
    target.txtPolicyNumber = Utils.findRequiredViewAsType(source, R.id.txt_policy_number, "field 'txtPolicyNumber'", TextView.class);
    target.txtPolicyProduct = Utils.findRequiredViewAsType(source, R.id.txt_policy_product, "field 'txtPolicyProduct'", TextView.class);
    target.txtPolicyUser = Utils.findRequiredViewAsType(source, R.id.txt_policy_user, "field 'txtPolicyUser'", TextView.class);
    target.txtPolicyTime = Utils.findRequiredViewAsType(source, R.id.txt_policy_time, "field 'txtPolicyTime'", TextView.class);
    target.txtPolicyHolder = Utils.findRequiredViewAsType(source, R.id.txt_policy_holder, "field 'txtPolicyHolder'", TextView.class);
    target.txtPolicyedHolder = Utils.findRequiredViewAsType(source, R.id.txt_policyed_holder, "field 'txtPolicyedHolder'", TextView.class);
    target.txtPolicyGoods = Utils.findRequiredViewAsType(source, R.id.txt_policy_goods, "field 'txtPolicyGoods'", TextView.class);
    target.txtPolicyQuantity = Utils.findRequiredViewAsType(source, R.id.txt_policy_quantity, "field 'txtPolicyQuantity'", TextView.class);
    target.txtDeparture = Utils.findRequiredViewAsType(source, R.id.txt_departure, "field 'txtDeparture'", TextView.class);
    target.txtPolicyDestination = Utils.findRequiredViewAsType(source, R.id.txt_policy_destination, "field 'txtPolicyDestination'", TextView.class);
    target.txtConveyance = Utils.findRequiredViewAsType(source, R.id.txt_conveyance, "field 'txtConveyance'", TextView.class);
    target.txtDepartureTime = Utils.findRequiredViewAsType(source, R.id.txt_departure_time, "field 'txtDepartureTime'", TextView.class);
    target.txtWaybillNumber = Utils.findRequiredViewAsType(source, R.id.txt_waybill_number, "field 'txtWaybillNumber'", TextView.class);
    target.txtPlateNumber = Utils.findRequiredViewAsType(source, R.id.txt_plate_number, "field 'txtPlateNumber'", TextView.class);
    target.txt_policy_cost = Utils.findRequiredViewAsType(source, R.id.txt_policy_cost, "field 'txt_policy_cost'", TextView.class);
    target.llayoutTime = Utils.findRequiredViewAsType(source, R.id.llayout_time, "field 'llayoutTime'", LinearLayout.class);
    target.txtPolicyDetailEndtime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_endtime, "field 'txtPolicyDetailEndtime'", TextView.class);
    target.txtPolicyDetailStarttime = Utils.findRequiredViewAsType(source, R.id.txt_policy_detail_starttime, "field 'txtPolicyDetailStarttime'", TextView.class);
    target.llayoutTransportInfo = Utils.findRequiredViewAsType(source, R.id.llayout_transport_info, "field 'llayoutTransportInfo'", LinearLayout.class);
    target.llayoutGoodsInfo = Utils.findRequiredViewAsType(source, R.id.llayout_goods_info, "field 'llayoutGoodsInfo'", LinearLayout.class);

    // Resources come from the source view's context; the colors are stored as packed ARGB ints.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.customerOrderDetailName = res.getString(R.string.customer_order_detail_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderDetailActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call hit the check above.
    this.target = null;

    // Only view references are cleared; the two color ints and the title string stay on the
    // activity.
    target.topView = null;
    target.txtPolicyStatus = null;
    target.txtPolicyNumber = null;
    target.txtPolicyProduct = null;
    target.txtPolicyUser = null;
    target.txtPolicyTime = null;
    target.txtPolicyHolder = null;
    target.txtPolicyedHolder = null;
    target.txtPolicyGoods = null;
    target.txtPolicyQuantity = null;
    target.txtDeparture = null;
    target.txtPolicyDestination = null;
    target.txtConveyance = null;
    target.txtDepartureTime = null;
    target.txtWaybillNumber = null;
    target.txtPlateNumber = null;
    target.txt_policy_cost = null;
    target.llayoutTime = null;
    target.txtPolicyDetailEndtime = null;
    target.txtPolicyDetailStarttime = null;
    target.llayoutTransportInfo = null;
    target.llayoutGoodsInfo = null;
  }
}
