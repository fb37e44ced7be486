/*
 * Lazily created singleton that holds one bound top-bar view and configures its children by id:
 * background, title, left button, right button and remind badge. Callers bind the bar with
 * bindTopView before using the setters and release it with unBindTopView. Only setTopTitle checks
 * for a bound view; the other setters dereference it directly. setView is separate and resizes any
 * view given in dp.
 */
package com.sydetor.huijubao.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.hjb.R;
import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.SizeUtils;

public class AppUI {
    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static AppUI mInstance;
    /**
     * Parent that every setter searches with findViewById; it stays held until unBindTopView
     * clears it.
     */
    private View action_bar_top;

    private AppUI() {
    }

    public static AppUI getInstance() {
        // Only the first call constructs; later calls return the same object.
        if (mInstance == null) {
            mInstance = new AppUI();
        }
        return mInstance;
    }

    public void bindTopView(View action_bar_top) {
        this.action_bar_top = action_bar_top;
    }

    /**
     * After this, setTopTitle does nothing, and the other setters need a view bound again first.
     */
    public void unBindTopView() {
        this.action_bar_top = null;
    }

    /**
     * 设置底色view
     */
    public View setBgView(int colorId) {
        // colorId goes to setBackgroundColor, so it must be a color value, not a color resource
        // id.
        View backGround = this.action_bar_top.findViewById(R.id.id_title_bg);
        backGround.setBackgroundColor(colorId);

        return backGround;
    }

    /**
     * 设置底色view
     */
    public View setBgView(Activity activity, int colorId) {
        // Same lookup and coloring as the one-argument overload.
        View backGround = this.action_bar_top.findViewById(R.id.id_title_bg);
        backGround.setBackgroundColor(colorId);

        return backGround;
    }

    /**
     * setTopTitle设置标题
     */
    public void setTopTitle(String title, int titleColor) {
        // isNotEmpty acts here as a null check, so with nothing bound the title is silently
        // skipped.
        if (EmptyUtils.isNotEmpty(action_bar_top)) {
            TextView topTitle = (TextView) this.action_bar_top.findViewById(R.id.topTitle);
            topTitle.setText(title);
            topTitle.setFocusable(true);
            topTitle.requestFocus();
            topTitle.setTextColor(titleColor);
        }
    }

    /**
     * 设置左边view
     */
    public View setLeftView(int button_img, String button_text) {
        View left = this.action_bar_top.findViewById(R.id.id_title_left);
        TextView leftButton = (TextView) this.action_bar_top.findViewById(R.id.left_button);

        // The area is hidden only when both parts are missing: button_img 0 with "" gives
        // INVISIBLE, which still keeps its space in the layout. button_text must be non-null.
        if (button_img <= 0 && button_text.length() == 0) {
            left.setVisibility(View.INVISIBLE);
        } else {
            // Image and text are applied independently, so a caller can set either one or both.
            if (button_img > 0) {
                leftButton.setBackgroundResource(button_img);
            }
            if (button_text.length() > 0) {
                leftButton.setText(button_text);
            }
        }
        return left;
    }

    /**
     * 设置左边view
     * 左边单击事件关闭activity
     */
    public View setLeftView(final Activity activity, int button_img, String button_text) {
        View left = this.action_bar_top.findViewById(R.id.id_title_left);
        TextView leftButton = (TextView) this.action_bar_top.findViewById(R.id.left_button);

        if (button_img <= 0 && button_text.length() == 0) {
            left.setVisibility(View.INVISIBLE);
        } else {
            if (button_img > 0) {
                leftButton.setBackgroundResource(button_img);
            }
            if (button_text.length() > 0) {
                leftButton.setText(button_text);
            }
        }

        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap closes the activity passed in, not necessarily the one that owns the bar.
                activity.finish();
            }
        });

        return left;
    }

    /**
     * 设置左边view
     * 左边单击事件跳转到指定的activity
     */
    public View setLeftView(final Activity activity, int button_img, String button_text, final Intent actionIntent) {
        View left = this.action_bar_top.findViewById(R.id.id_title_left);
        TextView leftButton = (TextView) this.action_bar_top.findViewById(R.id.left_button);

        if (button_img <= 0 && button_text.length() == 0) {
            left.setVisibility(View.INVISIBLE);
        } else {
            if (button_img > 0) {
                leftButton.setBackgroundResource(button_img);
            }
            if (button_text.length() > 0) {
                leftButton.setText(button_text);
            }
        }

        left.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A null intent falls back to finishing; with an intent the current activity stays
                // open under the started one.
                if (actionIntent != null) {
                    activity.startActivity(actionIntent);
                } else {
                    activity.finish();
                }
            }
        });

        return left;
    }

    /**
     * 设置右边view
     */
    public View setRightView(int button_img, String button_text, int textColor, String act_tips) {
        View rightBox = this.action_bar_top.findViewById(R.id.id_title_right);
        TextView rightButton = (TextView) this.action_bar_top.findViewById(R.id.right_button);
        TextView remindButton = (TextView) this.action_bar_top.findViewById(R.id.remind_button);
        // Same hide rule as the left view; textColor is applied only when text is given.
        if (button_img <= 0 && button_text.length() == 0) {
            rightBox.setVisibility(View.INVISIBLE);
        } else {
            if (button_img > 0) {
                rightButton.setBackgroundResource(button_img);
            }
            if (button_text.length() > 0) {
                rightButton.setText(button_text);
                rightButton.setTextColor(textColor);
            }
        }

        // The text of act_tips is never shown; only whether it is empty matters. For example "3"
        // shows the badge, while "" makes it GONE, which also frees its space.
        if (act_tips.length() > 0) {
            remindButton.setVisibility(View.VISIBLE);
        } else {
            remindButton.setVisibility(View.GONE);
        }

        return rightBox;
    }

    /**
     * 设置view的宽高(dp)
     * @param view : 目标view
     * @param widthDp : 宽
     * @param heightDp ： 高
     */
    public void setView(View view, int widthDp, int heightDp) {
        // The view must already have layout params. dp2px scales by screen density, so 48 dp
        // becomes 96 px at density 2.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = SizeUtils.dp2px(widthDp);
        params.height = SizeUtils.dp2px(heightDp);
        // Reassigning the params makes the view lay itself out again with the new size.
        view.setLayoutParams(params);
    }
}
