package com.sydetor.huijubao.common.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.sydetor.huijubao.common.config.AppConfigs;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理：把异常和设备信息写到 SDCARD_PATH/crash/ 下的文件、报给友盟统计，
 * 然后交回系统原来的处理（结束进程或打印）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private static CrashHandler instance;

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not wrap this handler around itself.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            String report = buildReport(thread, ex);
            Log.e(TAG, report);
            saveReport(report);
            MobclickAgent.reportError(mContext, report);
        } catch (Throwable t) {
            Log.e(TAG, "记录异常信息出错", t);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private String buildReport(Thread thread, Throwable ex) {
        StringBuilder sb = new StringBuilder();
        sb.append("time=").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date())).append('\n');
        sb.append("thread=").append(thread.getName()).append('\n');
        sb.append("model=").append(Build.MODEL).append(", sdk=").append(Build.VERSION.SDK_INT).append('\n');
        sb.append(Log.getStackTraceString(ex));
        return sb.toString();
    }

    private void saveReport(String report) throws IOException {
        File dir = new File(AppConfigs.SDCARD_PATH, "crash");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + ".log";
        FileWriter writer = new FileWriter(new File(dir, name));
        try {
            writer.write(report);
        } finally {
            writer.close();
        }
    }
}
