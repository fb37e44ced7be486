package com.sydetor.huijubao.ui.widget.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sydetor.huijubao.common.utils.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Builds the notification shown for a custom push message (builder_id 1): the message's title and
 * text, the app icon, and a tap that opens the app with "appId" from the message's extra.
 * On Android 8+ it is posted on the app's own push channel, created here when missing.
 */
public class NotificationFactory {

    /** channel of the app's push notifications (Android 8+) */
    public static final String CHANNEL_ID = "hjb_push";
    private static final String CHANNEL_NAME = "消息通知";

    private NotificationFactory() {
    }

    /**
     * @param appId   value of "appId" in the message's extra; may be null
     * @param handler the push handler asking for the notification
     */
    public static Notification createMyNotification(Context context, String appId, UMessage uMessage,
                                                    UmengMessageHandler handler) {
        // Uses the application context, so the notification and its intent hold no activity.
        Context appContext = context.getApplicationContext();

        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            // Name and importance apply only when the channel is first made; an existing channel
            // is left as it is.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(appContext, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(appContext);
        }

        String title = uMessage.title;
        if (TextUtils.isEmpty(title)) {
            // With no title, the app's label is shown.
            title = appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()).toString();
        }
        String text = uMessage.text != null ? uMessage.text : "";

        Bundle extras = new Bundle();
        extras.putString("appId", appId);

        builder.setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setSmallIcon(appContext.getApplicationInfo().icon)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setShowWhen(true)
                .addExtras(extras);

        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            launch.putExtra("appId", appId);
            // Started from the application context, outside any task, which requires NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            int flags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from Android 6; Android 12+ requires a mutability flag.
                flags |= PendingIntent.FLAG_IMMUTABLE;
            }
            // Intents that differ only in extras share one PendingIntent, and FLAG_UPDATE_CURRENT
            // would give older notifications the newest appId. Keying by appId keeps them apart; a
            // null appId maps to 0.
            int requestCode = appId != null ? appId.hashCode() : 0;
            builder.setContentIntent(PendingIntent.getActivity(appContext, requestCode, launch, flags));
        }
        return builder.build();
    }
}
