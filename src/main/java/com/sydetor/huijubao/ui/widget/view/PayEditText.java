/*
 * Holds the entered digits in a StringBuilder capped at six characters and mirrors its length into
 * six equal-width TextViews, so box i shows a dot exactly when i is below the entered length. Each
 * of add, remove and clear changes the buffer, redraws through refresh and then notifies the
 * change listener. Only add can bring the length to six, so the finished listener fires from add
 * alone, and fires again each time the length returns to six after a remove.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位支付密码输入框：六个格子，每输入一位显示一个圆点；内容只由 add/remove/clear 改变
 * （配合 Keyboard 使用，不弹出系统键盘）。输满六位时回调 OnInputFinishedListener。
 */
public class PayEditText extends LinearLayout {

    private static final int PASSWORD_LENGTH = 6;
    private static final String DOT = "●";

    private final StringBuilder mPassword = new StringBuilder();
    private final TextView[] mBoxes = new TextView[PASSWORD_LENGTH];
    private OnInputChangedListener mOnInputChangedListener;
    private OnInputFinishedListener mOnInputFinishedListener;

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Density converts dp to pixels; the frame stroke and divider width are (int) density
        // floored at 1, so at density 1.5 they are 1 px and at 3.0 they are 3 px.
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setColor(0xFFFFFFFF);
        frame.setStroke(Math.max(1, (int) density), 0xFFCCCCCC);
        setBackground(frame);
        // thin lines between the six boxes
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(0xFFCCCCCC);
        // With horizontal orientation LinearLayout uses only the divider's width as the gap and
        // stretches it to the row height, so the height of 1 does not limit the line.
        divider.setSize(Math.max(1, (int) density), 1);
        setDividerDrawable(divider);
        setShowDividers(SHOW_DIVIDER_MIDDLE);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(0xFF333333);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            box.setMinHeight((int) (45 * density));
            // Width 0 with weight 1 splits the row's width equally among the six boxes, and the 45
            // dp minimum height keeps them tall enough when the parent wraps content.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mBoxes[i] = box;
        }
    }

    /**
     * 追加一位（只取一个字符）；已满六位时忽略
     */
    public void add(String value) {
        // Null, empty or a seventh input is dropped without any callback; a longer string adds
        // only its first character, so add("12") appends just "1".
        if (value == null || value.length() == 0 || mPassword.length() >= PASSWORD_LENGTH) {
            return;
        }
        mPassword.append(value.charAt(0));
        refresh();
        if (mOnInputChangedListener != null) {
            mOnInputChangedListener.onInputChanged(getText());
        }
        // Runs after the change listener, so on the sixth digit the change listener sees the full
        // text first, then the finished listener gets the same six characters.
        if (mPassword.length() == PASSWORD_LENGTH && mOnInputFinishedListener != null) {
            mOnInputFinishedListener.onInputFinished(getText());
        }
    }

    /**
     * 删除最后一位
     */
    public void remove() {
        // Removing from an empty buffer returns early without notifying, as clear does below.
        if (mPassword.length() == 0) {
            return;
        }
        mPassword.deleteCharAt(mPassword.length() - 1);
        refresh();
        if (mOnInputChangedListener != null) {
            mOnInputChangedListener.onInputChanged(getText());
        }
    }

    /**
     * 清空
     */
    public void clear() {
        if (mPassword.length() == 0) {
            return;
        }
        mPassword.setLength(0);
        refresh();
        if (mOnInputChangedListener != null) {
            mOnInputChangedListener.onInputChanged(getText());
        }
    }

    /**
     * @return 已输入的密码（明文）
     */
    public String getText() {
        return mPassword.toString();
    }

    /**
     * Rewrites all six boxes instead of only the changed one, so a clear from six characters to
     * none empties every box in one pass.
     */
    private void refresh() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            mBoxes[i].setText(i < mPassword.length() ? DOT : "");
        }
    }

    public void setOnInputChangedListener(OnInputChangedListener listener) {
        mOnInputChangedListener = listener;
    }

    public void setOnInputFinishedListener(OnInputFinishedListener listener) {
        mOnInputFinishedListener = listener;
    }

    public interface OnInputChangedListener {
        void onInputChanged(String text);
    }

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }
}
