/*
 * Dialog with a title, optional content and a confirm button that dismisses it. Texts and button
 * visibility can be set before the views exist: the setters store the value, and onCreate replays
 * it into the inflated layout. The alert type decides which of the three icon frames is visible. A
 * success alert replays its tick animation each time the dialog starts.
 */
package com.sydetor.huijubao.ui.widget.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.hjb.R;

/**
 * 提示框：标题、内容和一个确定按钮；类型决定标题上方的图标（普通型不显示图标）。
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {

    /**
     * Any value other than these four shows no icon frame, because each frame is visible only for
     * its own type.
     */
    public static final int NORMAL_TYPE = 0;            // 普通型
    public static final int ERROR_TYPE = 1;             // 失败型
    public static final int SUCCESS_TYPE = 2;           // 成功型
    public static final int WARNING_TYPE = 3;           // 警告型

    private final int mAlertType;
    private String mTitleText;
    private String mContentText;
    /**
     * These values hold what was set before onCreate, so chained setters called on a dialog that
     * has not been shown are not lost.
     */
    private boolean mShowConfirm = true;

    private TextView mTitleTextView;
    private TextView mContentTextView;
    private TextView mConfirmButton;
    private View mErrorFrame;
    private View mSuccessFrame;
    private View mWarningFrame;
    private SuccessTickView mSuccessTick;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        mAlertType = alertType;
        // The back key closes the dialog, but a touch outside it does not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; the transparent window
        // background leaves only the layout's own shape visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sweet_alert);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTitleTextView = (TextView) findViewById(R.id.title_text);
        mContentTextView = (TextView) findViewById(R.id.content_text);
        mConfirmButton = (TextView) findViewById(R.id.confirm_button);
        mErrorFrame = findViewById(R.id.error_frame);
        mSuccessFrame = findViewById(R.id.success_frame);
        mWarningFrame = findViewById(R.id.warning_frame);
        mSuccessTick = (SuccessTickView) findViewById(R.id.success_tick);
        mConfirmButton.setOnClickListener(this);

        // Replays the values set before creation; the view fields were still null then, so the
        // setters could only store them.
        setTitleText(mTitleText);
        setContentText(mContentText);
        showConfirmButton(mShowConfirm);
        mErrorFrame.setVisibility(mAlertType == ERROR_TYPE ? View.VISIBLE : View.GONE);
        mSuccessFrame.setVisibility(mAlertType == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        mWarningFrame.setVisibility(mAlertType == WARNING_TYPE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mAlertType == SUCCESS_TYPE) {
            // onStart runs on each show, so the tick is drawn from empty every time the dialog
            // appears.
            mSuccessTick.startTickAnim();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        // A null title leaves whatever text the layout already has.
        if (mTitleTextView != null && mTitleText != null) {
            mTitleTextView.setText(mTitleText);
        }
        return this;
    }

    /**
     * 内容为空时隐藏内容行
     */
    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            // Null and the empty string both hide the row; null also leaves the previous text in
            // place.
            mContentTextView.setVisibility(mContentText != null && mContentText.length() > 0 ? View.VISIBLE : View.GONE);
            if (mContentText != null) {
                mContentTextView.setText(mContentText);
            }
        }
        return this;
    }

    public SweetAlertDialog showConfirmButton(boolean isShow) {
        mShowConfirm = isShow;
        if (mConfirmButton != null) {
            mConfirmButton.setVisibility(mShowConfirm ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Clicks from any view other than the confirm button are ignored.
        if (v.getId() == R.id.confirm_button) {
            dismiss();
        }
    }
}
