/*
 * Builds a keypad from a string array. setKeyboardKeys clears the view and adds one horizontal row
 * for every three keys; each key is an equal-weight TextView with its own pressed background. A
 * tap reports the key's index and text to the listener. The listener is read at tap time, so it
 * may be set before or after the keys.
 */
package com.sydetor.huijubao.ui.widget.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数字键盘：setKeyboardKeys 给出的按键按三列排布，点击某个键时回调
 * OnClickKeyboardListener.onKeyClick(按键下标, 按键文字)；各键的含义（数字、删除、完成）由调用方按下标决定。
 */
public class Keyboard extends LinearLayout {

    private static final int COLUMNS = 3;

    private String[] mKeys = new String[0];
    private OnClickKeyboardListener mOnClickKeyboardListener;
    private final float mDensity;

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDensity = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFFD8D8D8);
    }

    /**
     * 设置按键并重建键盘
     */
    public void setKeyboardKeys(String[] keys) {
        // A null array counts as no keys and leaves the view empty.
        mKeys = keys == null ? new String[0] : keys;
        removeAllViews();
        // The gap between keys and between rows is one dp in pixels, never less than 1 px. The
        // constructor's background colour shows through the gaps.
        int gap = Math.max(1, (int) mDensity);
        LinearLayout row = null;
        for (int i = 0; i < mKeys.length; i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // Each row is 54 dp tall and gets the gap above it, the first row included.
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (54 * mDensity));
                rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            // Final copies for the click listener, so each key reports its own index and text.
            final int position = i;
            final String value = mKeys[i];
            TextView key = new TextView(getContext());
            key.setGravity(Gravity.CENTER);
            key.setText(value);
            key.setTextColor(0xFF333333);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setBackground(keyBackground());
            key.setClickable(true);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickKeyboardListener != null) {
                        mOnClickKeyboardListener.onKeyClick(position, value);
                    }
                }
            });
            LayoutParams keyParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i % COLUMNS != 0) {
                keyParams.leftMargin = gap;
            }
            row.addView(key, keyParams);
        }
        // pad an unfinished last row so its keys keep the column width
        if (row != null && mKeys.length % COLUMNS != 0) {
            // Example: 10 keys leave one key in the last row, so this loop adds blanks for columns
            // 1 and 2, and that key stays one third wide.
            for (int i = mKeys.length % COLUMNS; i < COLUMNS; i++) {
                View blank = new View(getContext());
                LayoutParams blankParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
                blankParams.leftMargin = gap;
                row.addView(blank, blankParams);
            }
        }
    }

    private StateListDrawable keyBackground() {
        // Each key gets a new drawable, because a view sets the state of its background, and a
        // shared instance would carry one key's pressed state to the others.
        StateListDrawable background = new StateListDrawable();
        GradientDrawable pressed = new GradientDrawable();
        pressed.setColor(0xFFE5E5E5);
        // The pressed state is added first, because the empty state set matches every state and
        // StateListDrawable uses the first match.
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{}, new ColorDrawable(0xFFFFFFFF));
        return background;
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener listener) {
        mOnClickKeyboardListener = listener;
    }

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }
}
