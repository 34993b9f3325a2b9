/*
 * Checks that MainActivity's bottom navigation moves its NavController to the first screen of each
 * tab, and that the middle create entry starts the editor without changing tab. The single test
 * signs in with a session the DecoServer issues for a missing token. It then taps each item
 * through tap, which reads back the current destination after the looper drains.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** MainActivity's bottom navigation over the four tabs and its create entry. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    /**
     * Clicks the menu item's view inside the BottomNavigationView, runs the resulting navigation
     * on the main looper and returns the destination id the NavController settled on.
     */
    private static int tap(MainActivity activity, int item) {
        ((BottomNavigationView) activity.binding.bottomNavigation).findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.navController.getCurrentDestination().getId();
    }

    @Test
    public void tabsOpenTheirFirstScreenAndCreateOpensTheEditor() {
        // Clears the cached client so it is rebuilt for this test's application.
        RetrofitClient.instance = null;
        Context context = RuntimeEnvironment.getApplication();
        DecoState.Session session;
        synchronized (server.state) {
            // Called with no token, validate issues a new session whose user is then read back as
            // the guest; the lock keeps this from interleaving with server threads.
            session = server.state.validate(null, "main-activity-test");
        }
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        DecoState.User guest = server.state.users.get(session.userSeq);
        AppUtils.saveUser(context, new Gson().fromJson(new Gson().toJson(server.state.userJson(guest, guest)), User.class));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.homeFragment, activity.navController.getCurrentDestination().getId());

        assertEquals(R.id.discoverFragment, tap(activity, R.id.search_navigation));
        assertEquals(R.id.notificationFragment, tap(activity, R.id.notification_navigation));
        assertEquals(R.id.userProfileFragment, tap(activity, R.id.user_navigation));
        assertEquals(R.id.homeFragment, tap(activity, R.id.home_navigation));

        // the middle entry opens the editor and leaves the tab as it was
        assertEquals(R.id.homeFragment, tap(activity, R.id.main_create));
        assertEquals(EditActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
