/*
 * Builds a titled message dialog with one confirm button from a layout that must contain tv_title,
 * tv_content and tv_sure; subclasses pass their own layout through the protected constructor.
 * Callers fill in the texts and may replace the click handler through the getters. setDialogAnimal
 * can optionally centre the window and apply the platform dialog animation.
 */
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
 * 提示框：标题、内容和一个“确定”按钮；点击确定默认关闭，调用方可用 getSureView() 换掉点击处理。
 */
public class RxDialogSure extends Dialog {

    private final TextView mTitleView;
    private final TextView mContentView;
    private final TextView mSureView;

    public RxDialogSure(Context context) {
        this(context, R.layout.dialog_rx_sure);
    }

    /**
     * layoutId holds tv_title, tv_content and tv_sure
     */
    protected RxDialogSure(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        // The transparent window background lets the layout's own shape and corners show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mContentView = (TextView) findViewById(R.id.tv_content);
        mSureView = (TextView) findViewById(R.id.tv_sure);
        // The default handler only cancels; calling setOnClickListener on getSureView() replaces
        // it rather than adding to it.
        mSureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // Unlike the loading dialog, a tap outside closes this one.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 居中弹出的进出动画
     */
    public void setDialogAnimal() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        window.setWindowAnimations(android.R.style.Animation_Dialog);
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
}
