/*
 * Reads string resources through the application context, so no activity is needed; AppApplication
 * must already exist.
 */
package com.sydetor.huijubao.common.utils;

import com.sydetor.huijubao.common.base.AppApplication;

/**
 * 从应用资源取值。
 */
public class RsUtil {

    private RsUtil() {
    }

    public static String getString(int resId) {
        return AppApplication.getInstance().getContext().getString(resId);
    }
}
