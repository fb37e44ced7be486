/*
 * Shows a full-screen loading dialog with a frame animation and an optional message. Both show
 * overloads set the message through setText. setText buffers the message in info until
 * onCreateView creates the TextView, then onCreateView applies it. The animation starts in onStart
 * or show, whichever happens once frameAnim exists, and it stops on dismiss or when the view is
 * destroyed.
 */
package com.sydetor.huijubao.ui.widget.dialog.CustomerDialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hjb.R;
import com.sydetor.huijubao.common.base.dialog.BaseFragmentDialog;

public class ProgressFragmentDialog extends BaseFragmentDialog {


    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent style is used for the dialog window, and mContext comes from the base
        // class.
        return new Dialog(mContext, R.style.dialog_transparent);
    }



    /**
     * Null until onCreateView runs, which is why every start and stop below checks it first.
     */
    private AnimationDrawable frameAnim;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_customer_progress, null);
        // These params are built but never passed to a view.
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        rlProgressDialog = (RelativeLayout) mView.findViewById(R.id.rl_progress_dialog);
        llProgressDialog = (LinearLayout) mView.findViewById(R.id.ll_progress_dialog);
        text = (TextView) mView.findViewById(R.id.id_tv_loadingmsg);
        ImageView imageView = (ImageView)mView.findViewById(R.id.loadingImageView);
        // This applies any message that setText stored before the TextView existed.
        if (info != null) {
            text.setText(info);
        }
        // The cast requires R.drawable.loading_new to be an animation-list; any other drawable
        // type throws ClassCastException here.
        frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_new);
        imageView.setBackgroundDrawable(frameAnim);
        // Returning true consumes every touch on the overlay and its inner panel, so taps neither
        // reach the views behind it nor dismiss anything through these views.
        rlProgressDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        llProgressDialog.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
    }

    /**
     * On the first show the view does not exist yet and frameAnim is null; onStart starts the
     * animation once the view exists.
     */
    @Override
    public void show(ContextThemeWrapper contextWrapper) {
        super.show(contextWrapper);
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
        // Passing an empty string clears a message left over from an earlier show with text.
        setText("");
    }

    public void show(ContextThemeWrapper contextWrapper, String info) {
        super.show(contextWrapper);
        if (frameAnim != null && !frameAnim.isRunning()) {
            frameAnim.start();
        }
        setText(info);
    }

    /**
     * Holds the pending message while text is still null. It is read only once, in onCreateView.
     */
    String info;

    LinearLayout llProgressDialog;
    RelativeLayout rlProgressDialog;
    TextView text;

    /**
     * The animation is stopped after the dialog is dismissed so the frames stop advancing while
     * nothing is visible.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }

    /**
     * 文字提示信息
     */
    private void setText(String str) {

        // Before onCreateView, text is null, so the string is kept in info for onCreateView to
        // apply.
        if (text != null) {
            text.setText(str);
        } else {
            info = str;
        }
    }

    /**
     * This covers teardown paths that skip dismiss, such as a configuration change.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
        }
    }


}
