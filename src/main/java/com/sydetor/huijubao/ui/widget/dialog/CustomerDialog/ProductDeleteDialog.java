/*
 * A bottom-sheet-style delete confirmation dialog that fills the screen width. Taps on its delete
 * or close control notify an optional OnCallback and then dismiss it. Any touch on the outer
 * layout dismisses it without a callback.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;

public class ProductDeleteDialog extends BaseFragmentDialog {
    private FragmentManager manager;

    /**
     * This overload only stores the manager and returns this for chaining. It does not change the
     * fragment's Bundle arguments.
     */
    public ProductDeleteDialog setArguments(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    /**
     * The handlers have empty default bodies, so callers override only the ones they need. A null
     * callback just means a click dismisses without notifying anyone.
     */
    public OnCallback mOnCallback;

    public ProductDeleteDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, and the base-class setClick and findViewById
        // calls below both depend on mView being set first.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_product_delete, null);
        setClick(R.id.dialog_delete);
        setClick(R.id.dialog_close);
        setCancelable(true);
        findViewById(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The listener runs on the first touch event, such as ACTION_DOWN, so the dialog closes on
        // contact. Returning false leaves the event to the view's normal handling.
        findViewById(R.id.rl_product_delete).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        getDialog().getWindow().getAttributes().windowAnimations = R.style.CustomDialog;  //添加动画
        return mView;
    }

    @Override
    public void onStart() {

        super.onStart();
        // Runs after super.onStart, which shows the dialog. The window is then widened to the full
        // display width in pixels and keeps its current height attribute.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Each branch notifies the callback before dismiss, so the callback runs while the dialog
        // is still attached.
        if (i == R.id.dialog_close) {
            if (mOnCallback != null) {
                mOnCallback.onClickClose();
            }
            dismiss();
        } else if (i == R.id.dialog_delete) {
            if (mOnCallback != null) {
                mOnCallback.onClickConfirm();
            }
            dismiss();
        }
    }

    public static class OnCallback {
        public void onClickClose() {
        }

        public void onClickConfirm() {
        }
    }

}
