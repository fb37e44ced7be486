/*
 * Lets app code reach the top activity and close activities by class, close all but one class, or
 * close everything and end the process, delegating to utilcode's ActivityUtils. The finishing
 * calls go through ThreadUtils.runOnUiThread, which runs the work directly when the caller is
 * already on the main thread and posts it otherwise.
 */
package com.sydetor.huijubao.common.base;

import android.app.Activity;
import android.app.Application;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;

/**
 * Application 基类：按类关闭页面、关闭其余页面和退出应用。
 * 存活的 Activity 由 utilcode 记录（Utils.init 之后）；这些方法可在任意线程调用，关闭页面总是在主线程做。
 */
public class BaseApplication extends Application {

    /**
     * 最上面（最近显示且未关闭）的 Activity，没有时为 null。
     */
    public Activity currentActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * 关闭这个类的所有 Activity。
     */
    public void finishActivity(final Class<? extends Activity> cls) {
        ThreadUtils.runOnUiThread(() -> ActivityUtils.finishActivity(cls));
    }

    /**
     * 关闭除这个类之外的所有 Activity。
     */
    public void finishOtherActivity(final Class<? extends Activity> cls) {
        ThreadUtils.runOnUiThread(() -> ActivityUtils.finishOtherActivities(cls));
    }

    /**
     * 退出应用：关闭所有 Activity，然后结束进程。
     */
    public void exit() {
        ThreadUtils.runOnUiThread(() -> {
            ActivityUtils.finishAllActivities();
            // killProcess runs right after the finish requests in the same main-thread task, so
            // activities asked to finish may never reach their later lifecycle callbacks.
            android.os.Process.killProcess(android.os.Process.myPid());
        });
    }
}
