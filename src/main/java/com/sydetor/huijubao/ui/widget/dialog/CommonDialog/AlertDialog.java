/*
 * Builds a dialog from a fixed layout with a title, a message or an edit box, and two buttons,
 * sized to 90% of the display width and centred. The constructor inflates the layout and binds the
 * views, so every setter here can be called right after construction and before show. Both button
 * clicks go through one onClick, which first runs the listener stored for that button and then
 * dismisses unless auto-dismiss was turned off for it. canNotCancel is read only in onKeyDown.
 */
package com.sydetor.huijubao.ui.widget.dialog.CommonDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.hjb.R;

public class AlertDialog extends Dialog implements View.OnClickListener {
	Context mContext;

	//标题、内容View
	private TextView tvTitle,mContent;

	//编辑框
	private EditText editText;
	
	//按钮
	private Button btn1,btn2;
	//是否自动关闭Dialog
	private boolean isAutoDismiss1 = true,isAutoDismiss2 = true;
	//是否不可消失
	private boolean canNotCancel = false;

	//监听器
	private View.OnClickListener mBtn1ClickListener,mBtn2ClickListener;

	public AlertDialog(Context context) {
		super(context);
		this.mContext = context;
		init();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

  /*
   * 根据屏幕宽度改变Dialog宽度,并置于Window的中央
   * */
	private void init(){
		// Sets the theme on the dialog's context before the layout is inflated on the next line,
		// so the inflated views take their styles from it.
		getContext().setTheme(android.R.style.Theme_InputMethod);
		super.setContentView(R.layout.layout_alert_dialog);
		tvTitle = (TextView)findViewById(R.id.alert_title);
		mContent = (TextView)findViewById(R.id.alert_content);
		editText = (EditText) findViewById(R.id.alert_edit_content);
		btn1 = (Button)findViewById(R.id.btn1);
		btn2 = (Button)findViewById(R.id.btn2);
		btn1.setOnClickListener(this);
		btn2.setOnClickListener(this);
		//title样式
		tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		Window alertDialogWindow = getWindow();
		WindowManager.LayoutParams lp = alertDialogWindow.getAttributes();
		// Assignment replaces any other flags with only the dim flag; dimAmount 0.4 sets how
		// strongly the content behind is darkened.
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.4f;
		// Width is 90% of the default display width, e.g. a 1080-pixel display gives
		// (int)(1080*0.9) = 972 pixels; height wraps the content.
		alertDialogWindow.setLayout((int) (alertDialogWindow.getWindowManager().getDefaultDisplay().getWidth()*0.9), ViewGroup.LayoutParams.WRAP_CONTENT);
		alertDialogWindow.setGravity(Gravity.CENTER);
	}

	/**
	 * Writes into the layout's own title view, not the window title that
	 * Dialog.setTitle(CharSequence) would set.
	 */
	public void setTitle(String s){
		tvTitle.setText(s);
	}
	
	/**
	 * Resolves the resource first and delegates, so resource titles land in the same layout view
	 * as String titles.
	 */
	@Override
	public void setTitle(int resId) {
		String temp = getContext().getResources().getString(resId);
		setTitle(temp);
	}

    public void setMessage(String str){
    	mContent.setText(str);
    }

	/**
	 * HTML text is parsed with Html.fromHtml, left-aligned, padded 20 px on the left and spaced at
	 * 1.2 times line height; plain text is centred. A later plain call resets only the gravity,
	 * not the padding or spacing.
	 */
	public void setMessage(String str, boolean isHtml) {
		if (isHtml) {
			// html
			mContent.setGravity(Gravity.LEFT);
			mContent.setLineSpacing(-1f, 1.2f);
			mContent.setPadding(20, 0, 0, 0);
			mContent.setText(Html.fromHtml(str));
		} else {
			mContent.setGravity(Gravity.CENTER);
			mContent.setText(str);
		}
	}
	
    public void setEditMessage(String str){
    	editText.setText(str);
    }
    
    public String getEditMessage(){
    	return editText.getText().toString();
    }
    
    public EditText getEditObject() {
    	return editText;
    }
    
    /**
     * 显示编辑框
     * @param show true为显示编辑框，false为显示描述文字
     */
	public void setEditShow(boolean show) {
		// Exactly one of the edit box and the message view is visible; GONE also frees the hidden
		// view's space.
		if(show) {
			editText.setVisibility(View.VISIBLE);
			mContent.setVisibility(View.GONE);
		}else {
			editText.setVisibility(View.GONE);
			mContent.setVisibility(View.VISIBLE);
		}
	}

    public void setBtn1Text(String s) {
    	btn1.setText(s);
    }
	public void setBtn1Text(SpannableStringBuilder s) {
		btn1.setText(s);
	}
	public void setBtn2Text(String s){
    	btn2.setText(s);
    }
	public void setBtn1Text(int resId) {
		btn1.setText(resId);
	}
	public void setBtn2Text(int resId){
		btn2.setText(resId);
	}

	/**
     * 设置按钮一点击时是否关闭Dialog
     * @param isAutoDismiss1 true自动关闭，false不关闭
     */
    public void setAutoDismiss1(boolean isAutoDismiss1){
    	this.isAutoDismiss1 = isAutoDismiss1;
    }
	/**
	 * 设置按钮二点击时是否关闭Dialog
	 * @param isAutoDismiss2 true自动关闭，false不关闭
	 */
	public void setAutoDismiss2(boolean isAutoDismiss2) { this.isAutoDismiss2 = isAutoDismiss2 ; }

	/**
	 * 设置按钮一是否可见
	 * @param visible true可见，false隐藏
	 */
	public void setBtn1Visible(boolean visible){
    	if(visible) {
    		btn1.setVisibility(View.VISIBLE);
    	} else {
    		btn1.setVisibility(View.GONE);
    	}
    }
	public void setBtn2Visible(boolean visible){
		if(visible) {
			btn2.setVisibility(View.VISIBLE);
		} else {
			btn2.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置按钮一是否可用
	 * @param enable true可点，false不可点
	 */
	public void setBtn1Enable(boolean enable){
    	btn1.setEnabled(enable);
    }
	public void setBtn2Enable(boolean enable){
		btn2.setEnabled(enable);
	}
    /**
     * 设置按钮一点击事件
     */
    public void setBtn1ClickListener(View.OnClickListener listener){
    	this.mBtn1ClickListener = listener;
    }
	public void setBtn2ClickListener(View.OnClickListener listener){
		this.mBtn2ClickListener = listener;
	}

	@Override
	public void onClick(View v) {
		// The stored listener runs before dismiss, so it can still read getEditMessage; with
		// setAutoDismiss1(false) or setAutoDismiss2(false) the dialog stays open after that
		// button's click.
		switch (v.getId()) {
		case R.id.btn1:
			if(mBtn1ClickListener != null)
				mBtn1ClickListener.onClick(v);
			if(isAutoDismiss1)
				dismiss();
			break;
		case R.id.btn2:
			if(mBtn2ClickListener != null)
				mBtn2ClickListener.onClick(v);
			if(isAutoDismiss2)
				dismiss();
			break;
		}
	}
	
	/**
	 * Dialog是否不可被关闭
	 */
	public boolean isCanNotCancel() {
		return canNotCancel;
	}

	public void setCanNotCancel(boolean canNotCancel) {
		this.canNotCancel = canNotCancel;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and search presses are consumed while canNotCancel is set; touch-outside
		// cancellation is not affected by this flag and has to be turned off separately.
		if((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_SEARCH )
				&& canNotCancel) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void refreshUIStyle(){}
}
