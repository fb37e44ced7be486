// Stand-in for Umeng push's com.umeng.message.UmengMessageHandler (the Umeng SDK is not served here).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles received push messages: builds the notification of a notification message and deals with a custom
 * message; subclasses override either.
 */
public class UmengMessageHandler {

    private static int sNotificationId;

    /**
     * A message as the push service hands it: a custom message goes to dealWithCustomMessage; a notification
     * message is posted as the notification getNotification builds.
     */
    public void handleMessage(Context context, UMessage message) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(message.display_type)) {
            dealWithCustomMessage(context, message);
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(++sNotificationId, getNotification(context, message));
    }

    /**
     * The default notification: the app's icon with the message's title and text.
     */
    @SuppressWarnings("deprecation")
    public Notification getNotification(Context context, UMessage message) {
        return new Notification.Builder(context)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(message.title)
                .setContentText(message.text)
                .setAutoCancel(true)
                .build();
    }

    /**
     * A custom message shows nothing by default.
     */
    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
