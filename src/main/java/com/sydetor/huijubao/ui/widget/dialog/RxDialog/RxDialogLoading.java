/*
 * Shows an untitled loading dialog from the dialog_rx_loading layout on a transparent window; its
 * caption line collapses whenever it holds no text.
 */
package com.sydetor.huijubao.ui.widget.dialog.RxDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.hjb.R;

/**
 * 加载中对话框：转圈进度条，下方可带一行提示文字（为空时不显示）。
 */
public class RxDialogLoading extends Dialog {

    private final TextView mLoadingText;

    public RxDialogLoading(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before setContentView, because the platform rejects window features requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_rx_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoadingText = (TextView) findViewById(R.id.tv_loading_text);
        setCanceledOnTouchOutside(false);
    }

    /**
     * 设置提示文字
     */
    public void setLoadingText(String text) {
        mLoadingText.setText(text);
        // Null and empty text both collapse the caption, so the spinner stays alone in the middle.
        mLoadingText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
