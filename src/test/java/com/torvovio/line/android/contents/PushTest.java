/*
 * Covers push registration against the stub server. A token refresh from the instance id service
 * is saved in PreferenceStore and registered as on, and the push setting dialog turns it off. A
 * stored token that differs from the current one is replaced through the start-up dialog. Setting
 * the country to CN starts the Baidu push client, and the FCM test screen subscribes to a topic.
 * pushOn reads the server's stored state, so each check covers the full request and not only local
 * preferences.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.baidu.android.pushservice.PushManager;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    /** Whether the server has push on for the token. */
    private static boolean pushOn(String token) {
        try {
            // A blocking call on the test thread; any exception, including one from a missing
            // body, becomes an AssertionError carrying the cause.
            return ApiClient.getInstance().getService().showFcmStat("US", "EN", token, "android")
                    .execute().body().getFcmRegisterInfo().isPushYn();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void refreshedTokenIsRegisteredAndTheSettingDialogTurnsPushOff() {
        // startCommand with flags 0 and start id 1 runs the service as if the system had delivered
        // it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        String token = FirebaseInstanceId.getInstance().getToken();
        // Registration finishes off the main thread, so the test waits until the stored token
        // equals the current one.
        Wait.until(() -> token.equals(PreferenceStore.getInstance().getPushToken()));
        assertTrue(pushOn(token));

        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        main.findViewById(R.id.push_setting).performClick();
        // Idling 600 ms lets delayed main-looper work show the dialog before the poll looks for
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With push on, the dialog shows push_setting_message_on, and its negative button turns
        // push off.
        assertEquals(main.getString(R.string.push_setting_message_on), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Wait.until(() -> !PreferenceStore.getInstance().isPushRegistered());
        assertFalse(pushOn(token));
    }

    @Test
    public void startUpDialogRegistersTheNewTokenInsteadOfTheOldOne() {
        // A stored token that differs from the current one makes the main screen prompt on start;
        // the positive button then registers the current token.
        PreferenceStore.getInstance().setPushToken("old-token");
        String token = FirebaseInstanceId.getInstance().getToken();
        Robolectric.buildActivity(FriendsBoxMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> token.equals(PreferenceStore.getInstance().getPushToken()));
        assertTrue(pushOn(token));
    }

    @Test
    public void baiduPushStartsWithTheManifestKeyInChina() {
        DownloadCounter.getInstance().setCountry("CN");
        Robolectric.buildActivity(FriendsBoxMainActivity.class).setup();
        assertTrue(PushManager.isPushEnabled(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void fcmTestScreenSubscribesToNews() {
        FcmTestActivity screen = Robolectric.buildActivity(FcmTestActivity.class).setup().get();
        screen.findViewById(R.id.subscribeButton).performClick();
        // Both checks follow the click directly, so the subscription and the toast are expected
        // without waiting.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("news"));
        assertEquals(screen.getString(R.string.msg_subscribed), ShadowToast.getTextOfLatestToast());
    }
}
