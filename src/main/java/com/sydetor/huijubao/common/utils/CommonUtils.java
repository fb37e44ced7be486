/*
 * Static helpers shared across the app: a debug flag read once from the app's flags, a
 * process-wide double-click guard, text emphasis and whitespace removal, and an APK install handed
 * to utilcode.
 */
package com.sydetor.huijubao.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.blankj.utilcode.util.AppUtils;

import java.io.File;

/**
 * 通用工具。
 */
public class CommonUtils {

    /** 两次点击间隔小于这个毫秒数时算作重复点击 */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static boolean isDebug;
    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * 应用启动时调用一次：按应用是否可调试（debuggable）记下调试标志。
     */
    public static void syncIsDebug(Context context) {
        // FLAG_DEBUGGABLE comes from the built manifest, so the flag follows the build type rather
        // than any runtime setting.
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 是否调试包；syncIsDebug 之前为 false。
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * 是否重复点击：距上次调用不到 500 毫秒时返回 true（这次点击不处理），否则记下这次时间并返回 false。
     */
    public static synchronized boolean isFastDoubleClick() {
        // elapsedRealtime counts from boot and ignores wall-clock changes. One static timestamp
        // serves all callers. With taps at 1000, 1300 and 1600 ms, the tap at 1300 is rejected
        // without moving lastClickTime, so 1600 is measured from 1000 (600 ms) and passes.
        long time = SystemClock.elapsedRealtime();
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 突出显示 [start, end) 这段文字（放大并加粗），如 "确认支付￥100" 中的金额。
     */
    public static SpannableString getSpanString(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        // Arguments must satisfy 0 <= start <= end <= text.length(), or setSpan throws; for
        // "确认支付￥100" the amount is the range [4, 8).
        spannableString.setSpan(new RelativeSizeSpan(1.3f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 去掉字符串中的空格、制表符和换行，null 返回空串。
     */
    public static String replaceBlank(String str) {
        if (str == null) {
            return "";
        }
        // \\s matches only ASCII whitespace, so a full-width space (U+3000) stays in the result.
        return str.replaceAll("\\s", "");
    }

    /**
     * 打开系统安装界面安装 apk（utilcode 的 AppUtils；Android 7.0 起经它的 FileProvider 给出文件）。
     */
    public static void installApk(Context context, File apkFile) {
        AppUtils.installApp(apkFile);
    }
}
