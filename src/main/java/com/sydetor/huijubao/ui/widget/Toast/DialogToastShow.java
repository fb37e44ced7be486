package com.sydetor.huijubao.ui.widget.Toast;

import android.content.Context;
import android.os.Handler;

import com.sydetor.huijubao.ui.widget.SweetAlert.SweetAlertDialog;

/**
 * Static helpers that each build and show a new SweetAlertDialog. The type passed as the second
 * constructor argument selects the dialog variant.
 */
public class DialogToastShow {


    /**
     * 普通矫正提示框
     * @param context
     */
    public static void showBasicDialog(String strWarn,Context context) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context);

        // The dialog can be closed with back or by touching outside it.
        mSweetAlertDialog.setCancelable(true);
        mSweetAlertDialog.setCanceledOnTouchOutside(true);
        mSweetAlertDialog.setTitleText(strWarn);

        mSweetAlertDialog.show();
    }

    /**
     * 普通矫正提示框
     * @param strBaseWarn 文字警告
     * @param strNotice 说明
     * @param context
     */
    public static void showTitleContentDialog(String strBaseWarn,String strNotice,Context context) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context);

        mSweetAlertDialog
                .setTitleText(strBaseWarn)
                .setContentText(strNotice)
                .show();
    }

    /**
     * 成功矫正提示框
     * @param strBaseWarn 文字警告
     * @param strNotice 说明
     * @param context
     */
    public static void showSuccessDialog(String strBaseWarn,String strNotice,Context context) {
        // The auto-closing success variant below passes the same type, SUCCESS_TYPE.
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        mSweetAlertDialog
                .setTitleText(strBaseWarn)
                .setContentText(strNotice)
                .show();
    }

    /**
     * 成功矫正提示框(显示后自动关闭)
     * @param strBaseWarn 文字警告
     * @param context
     */
    public static void showSuccessToastDialog(String strBaseWarn, Context context) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
        sweetAlertDialog.setTitleText(strBaseWarn)
                .showConfirmButton(false)
                .show();

        // new Handler() binds to the calling thread's Looper. Call this from a thread that has
        // one, such as the main thread, or the constructor throws.
        Handler handler = new Handler();
        // The success dialog is dismissed after 5000 ms. The error and warning variants below use
        // 1000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismiss();
            }
        }, 5000);
    }

    /**
     * 错误矫正提示框
     * @param strBaseWarn
     * @param strNotice
     * @param context
     */
    public static void showErrorDialog(String strBaseWarn, String strNotice,Context context) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        mSweetAlertDialog
                .setTitleText(strBaseWarn)
                .setContentText(strNotice)
                .show();
    }

    /**
     * 错误矫正提示框（显示后自动关闭）
     * @param strBaseWarn 文字警告
     * @param context
     */
    public static void showErrorToastDialog(String strBaseWarn, Context context) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
        sweetAlertDialog.setTitleText(strBaseWarn)
                .showConfirmButton(false)
                .show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismiss();
            }
        }, 1000);
    }

    /**
     * 警告矫正提示框
     * @param strBaseWarn
     * @param strNotice
     * @param context
     */
    public static void showWaringDialog(String strBaseWarn, String strNotice,Context context) {
        SweetAlertDialog mSweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        mSweetAlertDialog
                .setTitleText(strBaseWarn)
                .setContentText(strNotice)
                .show();
    }

    /**
     * 警告矫正提示框（显示后自动关闭）
     * @param strBaseWarn 文字警告
     * @param context
     */
    public static void showWaringToastDialog(String strBaseWarn, Context context) {
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(strBaseWarn)
                .showConfirmButton(false)
                .show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sweetAlertDialog.dismiss();
            }
        }, 1000);
    }

    public static void showLodingDialog(String strBaseWarn,Context context) {
    }

}
