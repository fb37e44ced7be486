// Stand-in for Umeng push's com.umeng.message.UmengMessageHandler (the Umeng SDK is not served here).
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Handles received push messages: builds the notification of a notification message and deals with a custom
 * message; subclasses override either.
 */
public class UmengMessageHandler {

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
