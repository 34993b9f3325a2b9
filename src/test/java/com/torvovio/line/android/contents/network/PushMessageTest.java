/*
 * Logs a user in on the stub server by saving tokens and the user through AppUtils, then feeds a
 * data message into the messaging service. It checks the notification that follows: its channel,
 * its title, a large icon from the image link, and a content intent for the splash screen carrying
 * the message's seq. The test then follows that intent through the splash to the main screen,
 * whose creation sends the opened seq to the server's push log. The server starts once per class
 * and is shared by its tests.
 */
package com.torvovio.line.android.contents.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.support.AppUtils;

import com.google.gson.Gson;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stub.deco.DecoServer;
import stub.deco.DecoState;
import stub.deco.NotificationRoutes;

/** A push data message becomes a notification whose tap opens the app at its target. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    /**
     * Shared across the class and set once in startServer.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Test
    public void dataMessageBecomesNotificationThatOpensTheApp() {
        Context context = RuntimeEnvironment.getApplication();
        DecoState.User bob = server.state.userByEmail("bob@example.com");
        DecoState.Session session = server.state.newSession(bob);
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        // The user JSON, built for the user as seen by themself, is round-tripped through Gson
        // into User so it can be stored.
        AppUtils.saveUser(context, gson.fromJson(gson.toJson(server.state.userJson(bob, bob)), User.class));

        Intent message = new Intent()
                .putExtra("seq", "4711")
                .putExtra("scheme", "athens://notification")
                .putExtra("title", "New reply")
                .putExtra("body", "alice replied to your comment")
                .putExtra("image", DecoServer.BASE + "img/push.png");
        // The intent's extras act as the message's data fields; seq links the notification to the
        // log check at the end.
        Robolectric.buildService(AthensFirebaseMessagingService.class, message).create().startCommand(0, 1);

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        Wait.until(() -> notifications.getAllNotifications().size() == 1);
        // The channel must exist in the manager, not only be named by the notification.
        assertNotNull(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("lf_athens_notification_channel"));
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("New reply", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("lf_athens_notification_channel", shown.getChannelId());
        // the image came with the user's token: it is the notification's large icon
        assertNotNull(shown.getLargeIcon());

        // tapping it opens the splash screen with the push extras, which go on to the main screen
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("4711", tap.getStringExtra("push_notification_seq"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class, tap).setup().get();
        Intent[] main = new Intent[1];
        Wait.until(() -> {
            // the splash waits out its animation before it moves on
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return (main[0] = shadowOf(splash).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The opened push is reported when the main screen is created, so setup must run before
        // the log is polled.
        Robolectric.buildActivity(MainActivity.class, main[0]).setup();
        // the opened push is logged with the server
        Wait.until(() -> NotificationRoutes.pushLog.contains("4711"));
    }
}
