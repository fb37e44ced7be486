/*
 * Keeps one static ProgressFragmentDialog over whichever activity AppApplication reports as
 * current. Each show dismisses the previous dialog first, so at most one is tracked at a time.
 */
package com.sydetor.huijubao.common.utils;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.sydetor.huijubao.common.base.AppApplication;
import com.sydetor.huijubao.ui.widget.dialog.CustomerDialog.ProgressFragmentDialog;

/**
 * 全局加载框：在当前最上面的页面上显示一个 ProgressFragmentDialog，同一时间只有一个。
 * 要在主线程调用。
 */
public class ProgressUtil {

    private static ProgressFragmentDialog progressDialog;

    private ProgressUtil() {
    }

    public static void showDialogProgress() {
        showDialogProgress("");
    }

    /**
     * 显示加载框和提示文字；当前页面不是 FragmentActivity 或正在关闭时不显示。
     */
    public static void showDialogProgress(String msg) {
        Activity activity = AppApplication.getInstance().currentActivity();
        // Returning here leaves any dialog already tracked exactly as it was.
        if (!(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        dismissDialogProgress();
        progressDialog = new ProgressFragmentDialog();
        // Users can cancel it by hand; progressDialog keeps pointing at it until the next dismiss
        // call.
        progressDialog.setCancelable(true);
        progressDialog.show(activity, msg);
    }

    public static void dismissDialogProgress() {
        // dismiss throws when the dialog was never attached or its activity has saved its state.
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            LogUtil.e("ProgressUtil", "dismiss: " + e.getMessage());
        } finally {
            // The reference is cleared even when dismiss throws, so a broken dialog is never
            // dismissed again.
            progressDialog = null;
        }
    }
}
