/*
 * An eagerly created singleton whose init hands crash logging to utilcode's CrashUtils. The crash
 * folder sits under AppConfigs.SDCARD_PATH. Call init once at startup.
 */
package com.sydetor.huijubao.common.utils;

import android.content.Context;

import com.blankj.utilcode.util.CrashUtils;
import com.sydetor.huijubao.common.config.AppConfigs;

/**
 * 未捕获异常处理：交给 utilcode 的 CrashUtils，把异常和设备信息写到 SDCARD_PATH/crash/ 下的文件，
 * 然后交回系统原来的处理（结束进程或打印）。
 */
public class CrashHandler {

    private static final CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        CrashUtils.init(AppConfigs.SDCARD_PATH + "crash");
    }
}
