/*
 * Binds the income filter list dialog's wheel view to its dialogWheelView field and clears it on
 * unbind. The lookup throws if the id is missing or the view is not a LoopView.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.hjb.R;
import com.sydetor.huijubao.ui.widget.loopview.LoopView;

public class IncomeFilterListDialog_ViewBinding implements Unbinder {
    private IncomeFilterListDialog target;

    @UiThread
    public IncomeFilterListDialog_ViewBinding(IncomeFilterListDialog target, View source) {
        this.target = target;

        target.dialogWheelView = Utils.findRequiredViewAsType(source, R.id.dialog_wheel_view, "field 'dialogWheelView'", LoopView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before the field, so a second unbind finds null and throws.
        IncomeFilterListDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dialogWheelView = null;
    }
}
