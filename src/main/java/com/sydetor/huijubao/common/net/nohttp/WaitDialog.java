/*
 * Spinner progress dialog with no title that a touch outside does not dismiss.
 */
package com.sydetor.huijubao.common.net.nohttp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

public class WaitDialog extends ProgressDialog {
	public WaitDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(false);
		this.setProgressStyle(STYLE_SPINNER);// 设置进度条的形式为圆形转动的进度条
	}
}
