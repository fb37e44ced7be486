/*
 * Extends the confirm dialog with a cancel button from dialog_rx_sure_cancel, which must also hold
 * the three ids the parent looks up.
 */
package com.sydetor.huijubao.ui.widget.dialog.RxDialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.hjb.R;

/**
 * 确认框：RxDialogSure 加一个“取消”按钮；两个按钮默认都只关闭对话框，
 * 调用方用 getSureView()/getCancelView() 设置自己的点击处理。
 */
public class RxDialogSureCancel extends RxDialogSure {

    private final TextView mCancelView;

    public RxDialogSureCancel(Context context) {
        super(context, R.layout.dialog_rx_sure_cancel);
        // This runs after super, so the parent's views and sure-button handler already exist; this
        // handler likewise only cancels.
        mCancelView = (TextView) findViewById(R.id.tv_cancel);
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
    }

    public TextView getCancelView() {
        return mCancelView;
    }
}
