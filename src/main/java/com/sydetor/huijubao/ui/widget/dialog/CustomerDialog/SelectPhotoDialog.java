/*
 * A full-width photo source picker that notifies an optional OnCallback when album or camera is
 * chosen, then dismisses. Any touch on the outer layout also dismisses it, without a callback.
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

/**
 * 选择照片
 */

public class SelectPhotoDialog extends BaseFragmentDialog {
    private FragmentManager manager;

    public SelectPhotoDialog setArguments(FragmentManager manager) {
        this.manager = manager;
        return this;
    }

    /**
     * The handlers have empty defaults, and a null callback means a choice only dismisses the
     * dialog.
     */
    public OnCallback mOnCallback;

    public SelectPhotoDialog setOnCallback(OnCallback onCallback) {
        mOnCallback = onCallback;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent and stored in mView, which setClick and
        // findViewById below rely on.
        mView = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_photo, null);
        setClick(R.id.txt_select_album);
        setClick(R.id.txt_select_camera);
        setCancelable(true);
        /**点击空白处背景不可点*/
        findViewById(R.id.dialog_layout).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so events on this layout go no further
                // through this view's own handling.
                return true;
            }
        });
        findViewById(R.id.rl_select_photo).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs on the first touch event and returns false, leaving the event to
                // normal handling.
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
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Called after super.onStart has shown the dialog, this widens the window to the display
        // width and keeps its current height attribute.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The callback fires before dismiss, while the dialog is still attached.
            case R.id.txt_select_album:
                if (mOnCallback != null) {
                    mOnCallback.onClickAlbum();
                }
                dismiss();
                break;

            // After the camera case, control falls into default, which only breaks, so the result
            // is the same as a break.
            case R.id.txt_select_camera:
                if (mOnCallback != null) {
                    mOnCallback.onClickCamera();
                }
                dismiss();
            default:
                break;
        }
    }

    public static class OnCallback {
        public void onClickAlbum() {
        }

        public void onClickCamera() {
        }
    }

}
