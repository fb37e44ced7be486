/*
 * Wraps a Dialog that shows a caller-supplied layout with a given theme and forwards clicks on its
 * confirm_btn and cancle_btn views, when the layout has them, to one PopupDlgLintener.
 * showPopupDialog must run first, since it creates the Dialog that setDlgParams, showDlg and
 * dismiss act on; it does not show the dialog itself, showDlg does. getInstance returns one shared
 * object that keeps its listener and dialog between uses, while getPopupDialog returns a fresh one
 * on each call.
 */
package com.sydetor.huijubao.ui.widget.dialog.CommonDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.android.hjb.R;

/*
 * 通用dialog
 * 处理了两个button事件 confirmBtn,cancleBtn。 若没有就不处理
 * */
public class MyPopupDialog {

    public interface PopupDlgLintener {
        public void confirmDlg(View view);

        public void cancleDlg(View view);
    }

    private Dialog popupDialog = null;
    private View layoutView = null;
    private PopupDlgLintener listener = null;
    private static MyPopupDialog myPopupDialog = null;

    private MyPopupDialog() {

    }

    public void setOnPopupDlgLintener(PopupDlgLintener listener) {
        this.listener = listener;
    }

    public static MyPopupDialog getInstance() {
        if (myPopupDialog == null) {
            myPopupDialog = new MyPopupDialog();
        }
        return myPopupDialog;
    }

    public static MyPopupDialog getPopupDialog() {
        return new MyPopupDialog();
    }

    /*
     * 创建模态对话框
     * */
    public void showPopupDialog(Context context, View layoutView, int themeId) {

        // Each call replaces the stored Dialog with a new one; the previous one is not dismissed
        // here.
        popupDialog = new Dialog(context, themeId);
        this.layoutView = layoutView;
        popupDialog.setContentView(this.layoutView);
        popupDialog.setCanceledOnTouchOutside(true);

        // Missing buttons are skipped. Listeners get the whole layout view, not the button, and
        // are read at click time; neither handler dismisses the dialog, so the listener must call
        // dismiss.
        if (this.layoutView != null && this.layoutView.findViewById(R.id.confirm_btn) != null) {
            this.layoutView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.confirmDlg(MyPopupDialog.this.layoutView);
                    }
                }
            });
        }

        if (this.layoutView != null && this.layoutView.findViewById(R.id.cancle_btn) != null) {
            this.layoutView.findViewById(R.id.cancle_btn).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.cancleDlg(MyPopupDialog.this.layoutView);
                    }
                }
            });
        }
    }

    /**
     * Needs showPopupDialog first, or popupDialog is null; width and height are pixels or the
     * LayoutParams MATCH_PARENT/WRAP_CONTENT constants.
     */
    public void setDlgParams(int animationId, int width, int height, int gravityId) {
        popupDialog.getWindow().setWindowAnimations(animationId);
        WindowManager.LayoutParams lp = popupDialog.getWindow().getAttributes();
        lp.width = width;
        lp.height = height;
        lp.gravity = gravityId;
        popupDialog.getWindow().setAttributes(lp);
    }

    public View getLayoutView() {
        return layoutView;
    }

    /**
     * Calls show only when the dialog exists and is not already showing, so repeated calls are
     * harmless.
     */
    public void showDlg() {
        if (popupDialog != null && !popupDialog.isShowing()) {
            popupDialog.show();
        }
    }

    public void dismiss() {
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
    }
}
