/*
 * Drives the push handler that the app has installed on the Umeng push agent, feeding it two
 * hand-built messages after a login. A notification-type message must post one system notification
 * on the app's own channel, and tapping it must open the loading screen with the message's extra
 * attached. A custom-type message must show its text as a toast and be logged under the UTrack
 * tag.
 */
package com.sydetor.huijubao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.sydetor.huijubao.ui.activity.LoadingActivity;
import com.sydetor.huijubao.ui.widget.view.NotificationFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Push messages reach the handler the app registers at start. */
public class PushMessageTest extends AppTestCase {

    @Test
    public void notificationShowsTheAppsOwnAndCustomMessageIsTrackedAndShown() {
        logIn("13800000004", "end123456");
        Application app = RuntimeEnvironment.getApplication();
        // The handler is read from the agent only after login, so it is the one the app installed
        // that receives both messages.
        UmengMessageHandler handler = PushAgent.getInstance(app).getMessageHandler();

        UMessage notice = new UMessage();
        notice.builder_id = 1;
        notice.title = "理赔进度更新";
        notice.text = "您的理赔已进入资料审核";
        // This extra must come back unchanged as a string extra on the notification's tap intent.
        notice.extra.put("appId", "claim-720");
        handler.handleMessage(app, notice);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // The notification may be posted later than the call returns, so the test polls the shadow
        // manager rather than reading it at once.
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(NotificationFactory.CHANNEL_ID, shown.getChannelId());
        assertEquals("理赔进度更新", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的理赔已进入资料审核", shown.extras.getString(Notification.EXTRA_TEXT));
        // Robolectric keeps the Intent that the PendingIntent was built from, so the target of a
        // tap can be checked without performing it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LoadingActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("claim-720", tap.getStringExtra("appId"));

        UMessage custom = new UMessage();
        // Only the display type and text are set, so the handler has to route this message by its
        // type alone.
        custom.display_type = UMessage.DISPLAY_TYPE_CUSTOM;
        custom.custom = "您有一条新的保单消息";
        handler.handleMessage(app, custom);
        awaitToast("您有一条新的保单消息");
        await(() -> ShadowLog.getLogsForTag("UTrack").stream().anyMatch(log -> log.msg.contains("您有一条新的保单消息")));
    }
}
