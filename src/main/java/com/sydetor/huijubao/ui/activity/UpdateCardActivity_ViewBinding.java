/*
 * ButterKnife view binding for UpdateCardActivity. The constructor finds each required view under
 * the root, casts it and assigns it to the activity's fields. It wires debounced clicks on the
 * head image to ivHead and on the submit button to ucSubmit, then resolves the bound colours and
 * strings from resources. unbind nulls those fields and detaches the two click listeners, and it
 * may run only once.
 */
package com.sydetor.huijubao.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class UpdateCardActivity_ViewBinding implements Unbinder {
  private UpdateCardActivity target;

  /**
   * Kept so unbind can remove the click listeners it attached.
   */
  private View ivUCHeadView;
  private View btnUCSubmitView;

  @UiThread
  public UpdateCardActivity_ViewBinding(UpdateCardActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCardActivity_ViewBinding(final UpdateCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent. The quoted text names the field in the error message.
    target.topView = Utils.findRequiredView(source, R.id.title_layout, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.iv_u_c_head, "field 'ivUCHead' and method 'ivHead'");
    target.ivUCHead = Utils.castView(view, R.id.iv_u_c_head, "field 'ivUCHead'", ImageView.class);
    ivUCHeadView = view;
    // Debounced listener. Rapid repeat clicks within ButterKnife's debounce window are ignored
    // before ivHead runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivHead();
      }
    });
    target.etUCName = Utils.findRequiredViewAsType(source, R.id.et_u_c_name, "field 'etUCName'", EditText.class);
    target.etUCPhone = Utils.findRequiredViewAsType(source, R.id.et_u_c_phone, "field 'etUCPhone'", EditText.class);
    target.etUCWeixin = Utils.findRequiredViewAsType(source, R.id.et_u_c_weixin, "field 'etUCWeixin'", EditText.class);
    target.etUCCompany = Utils.findRequiredViewAsType(source, R.id.et_u_c_company, "field 'etUCCompany'", EditText.class);
    target.etUCAddress = Utils.findRequiredViewAsType(source, R.id.et_u_c_address, "field 'etUCAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_u_c_submit, "field 'btnUCSubmit' and method 'ucSubmit'");
    target.btnUCSubmit = Utils.castView(view, R.id.btn_u_c_submit, "field 'btnUCSubmit'", Button.class);
    btnUCSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ucSubmit(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the colour consistently across API levels.
    target.bgColor = ContextCompat.getColor(context, R.color.colorPrimary);
    target.topColor = ContextCompat.getColor(context, R.color.overall_color_white);
    target.inputName = res.getString(R.string.input_name);
    target.inputPhoneError = res.getString(R.string.input_phone_error);
    target.inputPhoneOth = res.getString(R.string.input_phone_oth);
    target.editCardName = res.getString(R.string.edit_card_name);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCardActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivUCHead = null;
    target.etUCName = null;
    target.etUCPhone = null;
    target.etUCWeixin = null;
    target.etUCCompany = null;
    target.etUCAddress = null;
    target.btnUCSubmit = null;

    // Listeners are detached so the views no longer hold references to the activity.
    ivUCHeadView.setOnClickListener(null);
    ivUCHeadView = null;
    btnUCSubmitView.setOnClickListener(null);
    btnUCSubmitView = null;
  }
}
