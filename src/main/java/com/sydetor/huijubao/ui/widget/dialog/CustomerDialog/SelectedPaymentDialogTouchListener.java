/*
 * A single shared View.OnTouchListener that holds no state of its own and hands each touch to
 * SelectedPaymentDialog, returning that result as whether the event was consumed.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.view.MotionEvent;
import android.view.View;

// Forwards touch events to the handler set up in SelectedPaymentDialog's initViews.
public final class SelectedPaymentDialogTouchListener implements View.OnTouchListener {
    /**
     * The private constructor keeps this the only instance, so the same listener object can be
     * attached to any number of views.
     */
    public final static SelectedPaymentDialogTouchListener INSTANCE = new SelectedPaymentDialogTouchListener();

    private SelectedPaymentDialogTouchListener() {
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return SelectedPaymentDialog.onInitViewsTouch(view, motionEvent);
    }
}
