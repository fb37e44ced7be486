/*
 * Shows one AlertDialog at a time through static methods and routes its button and cancel events
 * to static listeners. Callers set the left, right or cancel listener with the setters, then call
 * a show method; a button click runs its listener and clears the left and right listeners, and a
 * cancel runs the cancel listener and clears all three, so listeners must be set again for each
 * dialog. Two methods build the dialog, differing only in whether the first button's label is a
 * String or a SpannableStringBuilder; the other overloads fill in defaults.
 */
package com.sydetor.huijubao.ui.widget.dialog.CommonDialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;

public class MessageDialogUtil {
	/**
	 * Holds the last dialog created and is not cleared on dismiss, so callers check isShowing
	 * rather than null.
	 */
	private static AlertDialog mAlertDialog;//AlertDialog只能作为原生Dialog的替代型,不能复用
	private static OnLeftListener leftListener;
	private static OnRightListener rightListener;
	private static DialogInterface.OnCancelListener cancelListener;
	/**
	 * OnLeftListener fires from the first button, OnRightListener from the second.
	 */
	public interface OnLeftListener{  
		void onClick();
	} 
	public interface OnRightListener{  
		void onClick();
	}

	/**
	 * With null button texts the first button keeps the layout's label and the second is hidden;
	 * text is plain and the dialog cancellable.
	 */
	public static void showAlertDialog(Context context, String title, String message) {
		showAlertDialog(context, title, message, null, null,false,false);
	}
	public static void showAlertDialog(Context context, String title, String message ,String btn1Text,String btn2Text) {
		showAlertDialog(context, title, message,btn1Text,btn2Text,false, false);
	}
	public static void showAlertDialog(Context context, String title, String message , String btn1Text,String btn2Text,boolean canNotCancel) {
		showAlertDialog(context, title, message,  btn1Text,btn2Text, false,canNotCancel);
	}

	/**
	 * Forwards to showAlertDialog1 with isHtml false, using the spannable label for the first
	 * button.
	 */
	public static void showAlertDialog(Context context, String title, String message , SpannableStringBuilder spannableStringBuilder,String btn2Text,boolean canNotCancel) {
		showAlertDialog1(context, title, message,  spannableStringBuilder,btn2Text, false,canNotCancel);
	}
	/*
			btn1Text. 只能是SpannableStringBuilder
	 */
	public static void showAlertDialog1(Context context, String title, String message , SpannableStringBuilder spannableStringBuilder,String btn2Text,boolean isHtml, boolean canNotCancel) {
		// Returns without showing when the last dialog is still showing and its getContext() is
		// the very same object as the given context.
		if(mAlertDialog != null && mAlertDialog.isShowing() && context != null && mAlertDialog.getContext() == context) {
			return;
		}
		// A finishing Activity gets no dialog, since its window is going away.
		if(context instanceof Activity) {
			Activity activity = ((Activity)context);
			if(activity.isFinishing()){
				return;
			}
		}
		mAlertDialog = new AlertDialog(context);
		mAlertDialog.setTitle(title);
		mAlertDialog.setCanNotCancel(canNotCancel);
		// Touch-outside follows the same flag because AlertDialog's canNotCancel only blocks the
		// back and search keys.
		mAlertDialog.setCanceledOnTouchOutside(!canNotCancel);
		if(title != null && !"".equals(title)) {
			mAlertDialog.setTitle(title);
		}
		mAlertDialog.setMessage(message, isHtml);
		if(spannableStringBuilder != null && !"".equals(spannableStringBuilder)) {
			mAlertDialog.setBtn1Text(spannableStringBuilder);
		}
		// The handler reads leftListener at click time, then clears both button listeners;
		// AlertDialog dismisses afterwards because auto-dismiss stays on. Dismissal by a button
		// does not call the cancel listener, so cancelListener stays set.
		mAlertDialog.setBtn1ClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(leftListener != null)
					leftListener.onClick();
				leftListener = null;
				rightListener = null;
			}
		});
		// The second button is shown only with non-empty text, giving a one-button dialog
		// otherwise.
		if(btn2Text != null&&!"".equals(btn2Text)) {
			mAlertDialog.setBtn2Visible(true);
			mAlertDialog.setBtn2Text(btn2Text);
			mAlertDialog.setBtn2ClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(rightListener != null)
						rightListener.onClick();
					rightListener = null;
					leftListener = null;
				}
			});
		} else {
			mAlertDialog.setBtn2Visible(false);
		}
		// Runs on back key or outside touch when allowed; clears all three listeners so none leaks
		// into the next dialog.
		mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if(cancelListener != null)
					cancelListener.onCancel(dialog);
				cancelListener = null;
				leftListener = null;
				rightListener = null;
			}
		});
		mAlertDialog.show();
	}

	/**
	 * Same steps as showAlertDialog1 with a String label for the first button.
	 */
	public static void showAlertDialog(Context context, String title, String message,String btn1Text,String btn2Text, boolean isHtml, boolean canNotCancel) {
		if(mAlertDialog != null && mAlertDialog.isShowing() && context != null && mAlertDialog.getContext() == context) {
			return;
		}
		if(context instanceof Activity) {
 			Activity activity = ((Activity)context);
 			if(activity.isFinishing()){
 				return;
 			}
		}
		mAlertDialog = new AlertDialog(context);
		mAlertDialog.setTitle(title);
		mAlertDialog.setCanNotCancel(canNotCancel);
		mAlertDialog.setCanceledOnTouchOutside(!canNotCancel);
		if(title != null && !"".equals(title)) {
			mAlertDialog.setTitle(title);
		}
		mAlertDialog.setMessage(message, isHtml);
		if(btn1Text != null && !"".equals(btn1Text)) {
			mAlertDialog.setBtn1Text(btn1Text);
		}
		mAlertDialog.setBtn1ClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(leftListener != null)
					leftListener.onClick();
				leftListener = null;
				rightListener = null;
			}
		});
		if(btn2Text != null&&!"".equals(btn2Text)) {
			mAlertDialog.setBtn2Visible(true);
			mAlertDialog.setBtn2Text(btn2Text);
			mAlertDialog.setBtn2ClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(rightListener != null)
						rightListener.onClick();
					rightListener = null;
					 leftListener = null;
				}
			});
		} else {
			mAlertDialog.setBtn2Visible(false);
		}
		mAlertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				if(cancelListener != null)
					cancelListener.onCancel(dialog);
				cancelListener = null;
				leftListener = null;
				rightListener = null;
			}
		});
		mAlertDialog.show();
	}
	/**
	 * Static and read at click time, so it applies to whichever dialog's button is clicked next,
	 * including one already showing.
	 */
	public static void setLeftListener(OnLeftListener listener) {
		leftListener = listener;
	}
	
	public static void setRightListener(OnRightListener listener) {
		rightListener = listener;
	}
	
	public static void setCancelListener(DialogInterface.OnCancelListener listener) {
		cancelListener = listener;
	}
	
	/**
	 * 显示Dialog情况
	 */
	public static boolean isDlgShow() {
		// True only while the last created dialog is on screen; also logs at verbose level.
		if (mAlertDialog != null && mAlertDialog.isShowing()) {
			Log.v("aaa", mAlertDialog.isShowing() + " ----------->");
			return true;
		} else {
			return false;
		}
	}
}
