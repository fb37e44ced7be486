/*
 * Reuses a single static Toast. Each message cancels the previous one and shows a new short Toast
 * built from the application context. Calls from other threads are posted to the main looper.
 */
package com.sydetor.huijubao.ui.widget.Toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sydetor.huijubao.common.base.AppApplication;

/**
 * 全局Toast：一个应用内共用的 android.widget.Toast，新消息替换正在显示的旧消息。
 * 可在任意线程调用，非主线程的调用会转到主线程显示。
 */
public class MyToast {

    /**
     * Only touched inside showOnMain, which always runs on the main thread.
     */
    private static Toast mToast;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MyToast() {
    }

    /**
     * 显示短Toast（应用上下文）
     */
    public static void show(String msg) {
        show(AppApplication.getInstance().getContext(), msg);
    }

    /**
     * 显示短Toast；只用传入Context的应用上下文，不持有Activity
     */
    public static void show(Context context, final String msg) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Only the application context is captured, so a posted Runnable never holds on to the
        // caller's Activity.
        final Context ctx = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(ctx, msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    showOnMain(ctx, msg);
                }
            });
        }
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * 显示字符串资源
     */
    public static void showToast(int resId) {
        Context context = AppApplication.getInstance().getContext();
        show(context, context.getString(resId));
    }

    private static void showOnMain(Context context, String msg) {
        // Cancelling first makes the new message replace the old one at once instead of waiting
        // behind it.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
