package com.sydetor.huijubao.common.utils;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * 全屏（透明状态栏）页面里 adjustResize 不起作用的问题（Android bug 5497）：交给 utilcode 的
 * KeyboardUtils.fixAndroidBug5497，软键盘弹出时页面内容让出键盘的高度，输入框就不会被挡住；键盘收起时恢复。
 * 在 setContentView 之后调用 assistActivity。
 */
public class AndroidBugWorkaround {

    private AndroidBugWorkaround() {
    }

    public static void assistActivity(Activity activity) {
        // Call this after setContentView, because it works on the content view that is already
        // set.
        KeyboardUtils.fixAndroidBug5497(activity);
    }
}
