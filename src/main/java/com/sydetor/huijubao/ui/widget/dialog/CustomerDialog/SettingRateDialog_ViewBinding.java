/*
 * Binds the views of a SettingRateDialog layout to the dialog's fields, in the Butter Knife
 * view-binding form. The constructor looks up thirteen views by resource id under the given source
 * view and writes them straight into the target's fields. unbind reverses this by clearing those
 * same fields and dropping the target reference. The binding must be constructed before the
 * dialog's fields are used, and unbind may succeed only once per binding.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;

public class SettingRateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings have already been
   * cleared.
   */
  private SettingRateDialog target;

  @UiThread
  public SettingRateDialog_ViewBinding(SettingRateDialog target, View source) {
    this.target = target;

    // Each lookup is required: a view missing from source or of the wrong class throws, and the
    // quoted field name is what the error message reports.
    target.rlSetingRate = Utils.findRequiredViewAsType(source, R.id.rl_seting_rate, "field 'rlSetingRate'", RelativeLayout.class);
    target.llDialog = Utils.findRequiredViewAsType(source, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    target.llMinInsure = Utils.findRequiredViewAsType(source, R.id.ll_min_Insure, "field 'llMinInsure'", LinearLayout.class);
    target.txtCancle = Utils.findRequiredViewAsType(source, R.id.txt_cancle, "field 'txtCancle'", TextView.class);
    target.txtConfirm = Utils.findRequiredViewAsType(source, R.id.txt_confirm, "field 'txtConfirm'", TextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.editRate = Utils.findRequiredViewAsType(source, R.id.edit_rate, "field 'editRate'", EditText.class);
    target.editMinCost = Utils.findRequiredViewAsType(source, R.id.edit_min_cost, "field 'editMinCost'", EditText.class);
    target.txtRateSetting = Utils.findRequiredViewAsType(source, R.id.txt_rate_setting, "field 'txtRateSetting'", TextView.class);
    target.txtRateUp = Utils.findRequiredViewAsType(source, R.id.txt_rate_up, "field 'txtRateUp'", TextView.class);
    target.txtRateDown = Utils.findRequiredViewAsType(source, R.id.txt_rate_down, "field 'txtRateDown'", TextView.class);
    target.txtMinmoney = Utils.findRequiredViewAsType(source, R.id.txt_minmoney, "field 'txtMinmoney'", TextView.class);
    target.txtRateTitle = Utils.findRequiredViewAsType(source, R.id.txt_rate_title, "field 'txtRateTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingRateDialog target = this.target;
    // A second unbind call lands here, because the first one nulled the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the dialog's hold on the views once the binding is finished.
    target.rlSetingRate = null;
    target.llDialog = null;
    target.llMinInsure = null;
    target.txtCancle = null;
    target.txtConfirm = null;
    target.txtTitle = null;
    target.editRate = null;
    target.editMinCost = null;
    target.txtRateSetting = null;
    target.txtRateUp = null;
    target.txtRateDown = null;
    target.txtMinmoney = null;
    target.txtRateTitle = null;
  }
}
