package com.sydetor.huijubao.ui.widget.dialog.RxDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.hjb.R;

/**
 * 确认框：标题、内容、“取消”和“确定”两个按钮；两个按钮默认都只关闭对话框，
 * 调用方用 getSureView()/getCancelView() 设置自己的点击处理。
 */
public class RxDialogSureCancel extends Dialog {

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mSureView;
    private TextView mCancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rx_sure_cancel);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mContentView = (TextView) findViewById(R.id.tv_content);
        mSureView = (TextView) findViewById(R.id.tv_sure);
        mCancelView = (TextView) findViewById(R.id.tv_cancel);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        };
        mSureView.setOnClickListener(close);
        mCancelView.setOnClickListener(close);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 居中弹出的进出动画
     */
    public void setDialogAnimal() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            window.setWindowAnimations(android.R.style.Animation_Dialog);
        }
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getContentView() {
        return mContentView;
    }

    public TextView getSureView() {
        return mSureView;
    }

    public TextView getCancelView() {
        return mCancelView;
    }
}
