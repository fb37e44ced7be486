package com.sydetor.huijubao.common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Application 基类：通过 ActivityLifecycleCallbacks 记下当前存活的 Activity（按打开顺序，最后一个在最上面），
 * 供按类关闭页面、关闭其余页面和退出应用使用。
 * 这些方法可在任意线程调用，关闭页面总是在主线程做。
 */
public class BaseApplication extends Application {

    /** 存活的 Activity，按打开顺序 */
    private final List<Activity> activityStack = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (activityStack) {
                    activityStack.remove(activity);
                    activityStack.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (activityStack) {
                    activityStack.remove(activity);
                }
            }
        });
    }

    /**
     * 最上面（最后打开且未销毁）的 Activity，没有时为 null。
     */
    public Activity currentActivity() {
        synchronized (activityStack) {
            return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
        }
    }

    /**
     * 关闭这个类的所有 Activity。
     */
    public void finishActivity(final Class<?> cls) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : snapshot()) {
                    if (activity.getClass().equals(cls) && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 关闭除这个类之外的所有 Activity。
     */
    public void finishOtherActivity(final Class<?> cls) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : snapshot()) {
                    if (!activity.getClass().equals(cls) && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * 退出应用：关闭所有 Activity，然后结束进程。
     */
    public void exit() {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Activity activity : snapshot()) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    private List<Activity> snapshot() {
        synchronized (activityStack) {
            return new ArrayList<>(activityStack);
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
