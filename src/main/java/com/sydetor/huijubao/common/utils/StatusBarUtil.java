/*
 * Colors or clears the status bar. setColor paints a solid color darkened by a black overlay. The
 * image variants make the bar see-through and push a chosen view down by the bar's height through
 * utilcode's BarUtils.
 */
package com.sydetor.huijubao.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.BarUtils;

/**
 * 状态栏颜色工具（Android 5.0 起生效，更早的系统不做处理）。
 * statusBarAlpha 是盖在颜色上的黑色的不透明度，0 为原色，255 为全黑。
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * 设置状态栏颜色。
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent-status flag would override the color, and without
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS the window ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
    }

    /**
     * 状态栏全透明，页面内容从屏幕顶端开始画。
     */
    public static void setTransparent(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /**
     * 顶部是图片的 Fragment 页面：状态栏半透明（黑色，不透明度 statusBarAlpha），
     * 页面内容从屏幕顶端开始画，needOffsetView 下移一个状态栏高度（只移一次）。
     */
    public static void setTranslucentForImageViewInFragment(Activity activity, int statusBarAlpha, View needOffsetView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        BarUtils.transparentStatusBar(activity);
        // This runs after transparentStatusBar so the black tint replaces the transparent color
        // that call set. statusBarAlpha must stay within 0–255, or it spills into the other color
        // bits.
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        BarUtils.addMarginTopEqualStatusBarHeight(needOffsetView);
    }

    /**
     * 顶部是图片的 Fragment 页面：状态栏全透明，needOffsetView 下移一个状态栏高度。
     */
    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        setTranslucentForImageViewInFragment(activity, 0, needOffsetView);
    }

    /**
     * 在 color 上盖一层不透明度为 alpha 的黑色后的颜色。
     */
    private static int calculateStatusColor(int color, int alpha) {
        // With alpha 0 the color comes back untouched, keeping its own alpha; every other path
        // returns a fully opaque color.
        if (alpha == 0) {
            return color;
        }
        // Each channel is scaled by 1 - alpha/255 and rounded: red 200 with alpha 51 gives 200 ×
        // 0.8 = 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
