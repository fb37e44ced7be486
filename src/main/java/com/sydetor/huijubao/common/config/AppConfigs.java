/*
 * Holds app-wide settings: the storage directory path, worked out once when the class loads, and
 * mutable date-picker defaults that other code writes and reads.
 */
package com.sydetor.huijubao.common.config;

import android.content.Context;
import android.os.Environment;

import com.sydetor.huijubao.common.base.AppApplication;

import java.io.File;

/**
 * 应用的全局配置。
 */
public class AppConfigs {

    /**
     * 本应用的文件目录（下载的保单、安装包、分享图标等），以 "/" 结尾，所以可以直接在后面接文件名。
     * 在应用的外部文件目录下；拿不到时用外部存储根目录下的 huijubao 目录。
     */
    public static final String SDCARD_PATH = initSdcardPath();

    /**
     * 日期选择器默认显示的日期时间；大于 0 时选择器先选中它，否则选中当前时间。
     */
    public static int mYear;
    public static int mMonth;
    public static int mDay;
    public static int mHour;
    public static int mMinute;
    public static int mSecond;

    private static String initSdcardPath() {
        File dir = null;
        // This runs during class initialization; with no context yet the external-storage fallback
        // is used for the rest of the process.
        Context context = AppApplication.getInstance().getContext();
        if (context != null) {
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            // getExternalFilesDir returns null when external storage is unavailable; the fallback
            // directory is only named here, not created.
            dir = new File(Environment.getExternalStorageDirectory(), "huijubao");
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
