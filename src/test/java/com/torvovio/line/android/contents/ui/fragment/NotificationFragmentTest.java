/*
 * Tests MainActivity's notifications tab and its badge against the DecoServer. Each test sets up
 * users in DecoState and creates notifications by POSTing follow and comment requests to the
 * server as the acting user. It then starts MainActivity signed in as the recipient: start() saves
 * a fresh session's tokens and the user through AppUtils. openTab selects the notification item
 * and returns the nav host's primary fragment. row() lays the list out at 1080×4000 so the wanted
 * holder is bound. Wait.until polls through the network loads.
 */
package com.torvovio.line.android.contents.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.deco.DecoServer;
import stub.deco.DecoState;

/** The notifications tab and the new-notification badge. */
@RunWith(RobolectricTestRunner.class)
public class NotificationFragmentTest {
    /**
     * Kept so tests and helpers can reach the server's state.
     */
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Before
    public void newClient() {
        // each test has an application of its own: the client must read its session
        app.remote.RetrofitClient.instance = null;
    }

    @Test
    public void listFollowBackAndOpenRows() {
        // dave is new: carol follows him and comments on his feed
        DecoState.User dave = server.state.addUser("dave@example.com", "dave", "password4");
        DecoState.User carol = server.state.userByEmail("carol@example.com");
        server.state.addFeed(dave, "wallpaper", "dave's wallpaper");
        follow(carol, dave);
        comment(carol, "dave", "great");

        MainActivity activity = start(dave);
        Wait.until(() -> activity.binding.notificationBadge.getVisibility() == View.VISIBLE);
        NotificationFragment fragment = openTab(activity);
        // Three entries: the 'new' header plus the two notifications.
        Wait.until(() -> fragment.notifications.size() == 3);
        // a 'new' header, then the newest first: the comment (feed row), the follow (user row)
        assertEquals(3, fragment.adapter.getItemViewType(0));
        assertEquals(0, fragment.adapter.getItemViewType(1));
        assertEquals(1, fragment.adapter.getItemViewType(2));
        assertEquals(text(R.string.new_text), text(row(fragment, 0), R.id.notificationTimeText));
        assertEquals("@carol commented on your post: great", text(row(fragment, 1), R.id.notificationContent));
        assertEquals("@carol started following you", text(row(fragment, 2), R.id.notificationContent));
        // listing them cleared the badge
        assertEquals(View.INVISIBLE, activity.binding.notificationBadge.getVisibility());

        // follow back from the user row
        TextView follow = row(fragment, 2).findViewById(R.id.notificationFollowBtn);
        assertEquals(text(R.string.follow), follow.getText().toString());
        follow.performClick();
        // The server records the follow back in the recipient's following set, and the button then
        // shows the following label.
        Wait.until(() -> dave.following.contains(carol.seq));
        Wait.until(() -> text(R.string.following).equals(
                ((TextView) row(fragment, 2).findViewById(R.id.notificationFollowBtn)).getText().toString()));

        // the user row opens the sender's profile
        row(fragment, 2).performClick();
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.notificationProfileFragment);
        // Going back creates the tab's fragment again, so the new instance is fetched and its list
        // is waited for.
        activity.navController.popBackStack();
        shadowOf(Looper.getMainLooper()).idle();

        // the feed row opens the feed with its comments
        NotificationFragment again = (NotificationFragment) shown(activity);
        Wait.until(() -> again.notifications.size() == 3);
        row(again, 1).performClick();
        Wait.until(() -> activity.navController.getCurrentDestination().getId() == R.id.notificationDetailFragment);
    }

    @Test
    public void theListLoadsTheNextPageAtItsEnd() {
        DecoState.User ivy = server.state.addUser("ivy@example.com", "ivy", "password6");
        // Twelve new users each follow the same user, which makes twelve follow notifications, and
        // the list has to page to show them all.
        for (int i = 0; i < 12; i++) follow(server.state.addUser("fan" + i + "@example.com", "fan" + i, "password6"), ivy);
        NotificationFragment fragment = openTab(start(ivy));
        // lastSeq turns positive once the first page has arrived.
        Wait.until(() -> fragment.lastSeq > 0);
        // laying the list out tells its scroll listener which rows show: the last ones, so it pages
        row(fragment, 0);
        // Counts the non-null entries whose time type is -1 and expects all twelve.
        Wait.until(() -> fragment.notifications.stream().filter(n -> n != null && n.getTimeType() == -1).count() == 12);
    }

    @Test
    public void guestSeesLoginButton() {
        // A guest session tied to a device id, so there is no signed-in user.
        MainActivity activity = start(server.state.guestFor("notification-test-device"));
        NotificationFragment fragment = openTab(activity);
        // The binding's closeButton is cast to SwipeRefreshLayout, and the test waits for it to
        // stop refreshing before reading the tab.
        Wait.until(() -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) fragment.binding.closeButton).isRefreshing());
        assertEquals(View.VISIBLE, fragment.binding.rootView.getVisibility());
        assertEquals(text(R.string.notification_login_text), fragment.binding.reportButton.getText().toString());
        fragment.binding.blockButton.performClick();
        Intent prompt = shadowOf(activity).getNextStartedActivity();
        assertTrue(prompt.getComponent().getClassName().endsWith(".SignUpActivity"));
    }

    @Test
    public void badgeShowsNewNotifications() {
        DecoState.User erin = server.state.addUser("erin@example.com", "erin", "password5");
        MainActivity activity = start(erin);
        // A new user has no notifications, so the badge stays invisible.
        Wait.until(() -> activity.binding.notificationBadge.getVisibility() == View.INVISIBLE);
        follow(server.state.userByEmail("alice@example.com"), erin);
        // the check runs whenever the main screen comes back
        activity.checkNewNotifications();
        Wait.until(() -> activity.binding.notificationBadge.getVisibility() == View.VISIBLE);
    }

    // ---- helpers

    /** A follow as the stand-in's follow route records it, with its notification. */
    static void follow(DecoState.User who, DecoState.User target) {
        // The body is a JSON list holding one user sequence.
        post(who, "users/follow", "{\"userSeqs\":[" + target.seq + "]}");
    }

    static void comment(DecoState.User who, String feedOwner, String content) {
        // Comments on the first feed found for the named owner, and posts nothing if that user
        // owns no feed. content goes into the JSON as it is, so it must not hold quotes or
        // backslashes.
        DecoState.User owner = server.state.userByName(feedOwner);
        for (DecoState.Feed f : server.state.feeds.values()) {
            if (f.ownerSeq == owner.seq) {
                post(who, "comments", "{\"feedSeq\":" + f.seq + ",\"content\":\"" + content + "\"}");
                return;
            }
        }
    }

    static void post(DecoState.User who, String path, String json) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(DecoServer.BASE + "v1/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // Each request opens a new session for the acting user and sends its access token.
            c.setRequestProperty("x-lf-access-token", server.state.newSession(who).accessToken);
            c.getOutputStream().write(json.getBytes("UTF-8"));
            // Any status but 200, or any I/O failure, fails the test. Closing the input stream
            // ends the exchange.
            assertEquals(200, c.getResponseCode());
            c.getInputStream().close();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    static MainActivity start(DecoState.User user) {
        Context context = RuntimeEnvironment.getApplication();
        // Saves a new session's tokens and the user for the app to read, and then builds
        // MainActivity without an intent.
        DecoState.Session session = server.state.newSession(user);
        AppUtils.saveToken(context, session.accessToken);
        AppUtils.saveRefreshToken(context, session.refreshToken);
        Gson gson = new Gson();
        // The Gson round trip turns the server's user JSON into the app's User model.
        AppUtils.saveUser(context, gson.fromJson(gson.toJson(server.state.userJson(user, user)), User.class));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static NotificationFragment openTab(MainActivity activity) {
        ((BottomNavigationView) activity.binding.bottomNavigation).setSelectedItemId(R.id.notification_navigation);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = shown(activity);
        assertTrue(fragment instanceof NotificationFragment);
        return (NotificationFragment) fragment;
    }

    static Fragment shown(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.main_nav_host);
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static View row(NotificationFragment fragment, int position) {
        RecyclerView list = (RecyclerView) fragment.binding.backgroundView;
        // 4000 pixels of height lets many rows bind, so positions well down the list have holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Resolves a string resource, for comparing with the text shown on screen.
     */
    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
