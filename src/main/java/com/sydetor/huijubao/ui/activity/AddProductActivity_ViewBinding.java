/*
 * Connects AddProductActivity's annotated fields and click method to its layout. The constructor
 * finds each required view by id, casts it to the field's type, sets a debounced click listener on
 * the confirm button that calls confirmSubmit, and resolves the two colors and the title string.
 * unbind clears the view fields and that listener, and may be called only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loadDataView.LoadDataLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AddProductActivity_ViewBinding implements Unbinder {
  private AddProductActivity target;

  private View view2131297231;

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
    this.target = target;
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recycler_view_product, "field 'recyclerViewProduct'", RecyclerView.class);
    target.txtProductCount = Utils.findRequiredViewAsType(source, R.id.txt_product_count, "field 'txtProductCount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.txt_confirm_submit, "field 'txtConfirmSubmit' and method 'confirmSubmit'");
    target.txtConfirmSubmit = Utils.castView(view, R.id.txt_confirm_submit, "field 'txtConfirmSubmit'", TextView.class);
    // Kept so unbind can remove the click listener later.
    view2131297231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmSubmit();
      }
    });
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.material_style_ptr_frame, "field 'mPtrFrameLayout'", PtrFrameLayout.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.loadDataLayout, "field 'loadDataLayout'", LoadDataLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and the string are copied as values and are not cleared in unbind.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.addProductName = res.getString(R.string.add_product_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.recyclerViewProduct = null;
    target.txtProductCount = null;
    target.txtConfirmSubmit = null;
    target.mPtrFrameLayout = null;
    target.loadDataLayout = null;

    view2131297231.setOnClickListener(null);
    view2131297231 = null;
  }
}
