package com.sydetor.huijubao.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 通用工具。
 */
public class CommonUtils {

    /** 两次点击间隔小于这个毫秒数时算作重复点击 */
    private static final long FAST_CLICK_INTERVAL = 500;

    private static Boolean isDebug = null;
    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * 应用启动时调用一次：按应用是否可调试（debuggable）记下调试标志。
     */
    public static void syncIsDebug(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        isDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 是否调试包；syncIsDebug 之前为 false。
     */
    public static boolean isDebug() {
        return isDebug != null && isDebug;
    }

    /**
     * 是否重复点击：距上次调用不到 500 毫秒时返回 true（这次点击不处理），否则记下这次时间并返回 false。
     */
    public static synchronized boolean isFastDoubleClick() {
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
        return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
    }

    /**
     * 打开系统安装界面安装 apk；Android 7.0 起经 FileProvider（authority 为 包名.fileprovider）给出文件。
     */
    public static void installApk(Context context, File apkFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
