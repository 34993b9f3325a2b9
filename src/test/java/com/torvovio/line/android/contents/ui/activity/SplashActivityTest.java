/*
 * Runs SplashActivity under Robolectric against a shared DecoServer until it hands over to
 * MainActivity. The tests cover a first start as guest, a download link turned into a push scheme,
 * a signed-in user whose session is renewed, and an expired token that forces validation and a
 * retried call. runSplash drives the looper and real time until the splash starts its next screen
 * and checks the splash is finishing. signIn prepares saved tokens and user data first, the way a
 * previous run would have left them.
 */
package com.torvovio.line.android.contents.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.torvovio.line.android.contents.Wait;
import com.torvovio.line.android.contents.model.User;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import stub.deco.DecoServer;
import stub.deco.DecoState;

/** Deco's start, from SplashActivity to MainActivity, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static DecoServer server;

    @BeforeClass
    public static void startServer() {
        server = DecoServer.start();
    }

    @Before
    public void freshClient() {
        // the client keeps the first context it is given: each test has a new application
        RetrofitClient.instance = null;
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The default launch carries push extras, so tests can check the splash passes them on to the
     * main screen.
     */
    private static Intent runSplash() {
        return runSplash(new Intent(context(), SplashActivity.class)
                .putExtra("push_scheme_tag", "athens://home/follow")
                .putExtra("push_seq_tag", 7));
    }

    /** Starts the splash and runs it until it opens its next screen. */
    private static Intent runSplash(Intent launch) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash waits on network replies, so the loop advances the main looper 100 ms at a
        // time and sleeps 20 ms of real time, up to 10 s.
        long end = System.currentTimeMillis() + 10_000;
        Intent next;
        while ((next = shadowOf(splash).getNextStartedActivity()) == null) {
            assertTrue("splash opened no screen in 10 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(splash.isFinishing());
        return next;
    }

    private static DecoState.Session signIn(String email) {
        DecoState.User user = server.state.userByEmail(email);
        DecoState.Session session;
        synchronized (server.state) {
            // A new session for the seeded user; the lock keeps session creation from overlapping
            // with server threads.
            session = server.state.newSession(user);
        }
        AppUtils.saveToken(context(), session.accessToken);
        AppUtils.saveRefreshToken(context(), session.refreshToken);
        AppUtils.saveUser(context(), new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(server.state.userJson(user, user)), User.class));
        return session;
    }

    @Test
    public void firstStartReachesMainAsGuestWithPushExtras() {
        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("athens://home/follow", next.getStringExtra("push_scheme_tag"));
        assertEquals(7, next.getIntExtra("push_seq_tag", -1));
        assertTrue(AppUtils.isGuestUser(context()));
        // A guest still gets a non-empty token of its own.
        assertFalse(AppUtils.getToken(context()).isEmpty());
        // static data points the object store at the stand-in
        assertEquals(DecoServer.BASE + "obs/", AppUtils.getObsCdnHost(context()));
    }

    @Test
    public void downloadLinkBecomesTheSchemeMainOpens() {
        Intent next = runSplash(new Intent(context(), SplashActivity.class)
                .setData(android.net.Uri.parse("https://links.example/v1/download?feed=12")));

        assertEquals("athens://feed/12", next.getStringExtra("push_scheme_tag"));
    }

    @Test
    public void signedInUserReachesMainWithRenewedSession() {
        DecoState.Session old = signIn("alice@example.com");

        Intent next = runSplash();

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppUtils.isLoggedInUser(context()));
        assertEquals("alice", AppUtils.getUser(context()).getUsername());
        // A different access token shows the splash renewed the saved session instead of reusing
        // it.
        assertNotEquals(old.accessToken, AppUtils.getToken(context()));
    }

    @Test
    public void expiredTokenIsValidatedAndTheCallRetried() {
        DecoState.Session old = signIn("bob@example.com");
        synchronized (server.state) {
            // Expiring the saved token makes the first authorised call fail, which the next test
            // checks is recovered.
            server.state.expire(old.accessToken);
        }

        runSplash();

        // the static data call first met 401; it was retried with the renewed token
        Wait.until(() -> !AppUtils.getObsHost(context()).isEmpty());
        assertEquals(DecoServer.BASE + "obs/", AppUtils.getObsHost(context()));
        assertNotEquals(old.accessToken, AppUtils.getToken(context()));
        assertEquals("bob", AppUtils.getUser(context()).getUsername());
    }
}
