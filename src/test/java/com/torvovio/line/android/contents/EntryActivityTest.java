/*
 * Checks how EntryActivity routes launches. A plain first launch fetches a session from the stub
 * server, stores it in DownloadCounter and moves on to the main screen. View intents with
 * character or hashtag links open those screens with their tag. With no active network, the entry
 * screen starts nothing and only shows the init error toast.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.torvovio.line.android.contents.character.CharacterDetailActivity;
import com.torvovio.line.android.contents.preference.DownloadCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    /**
     * Polls until the activity has started something, because the first launch waits on a network
     * reply before moving on; returns that intent.
     */
    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        Wait.until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstLaunchFetchesSessionThenLinksOpenTheirScreens() {
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertEquals(FriendsBoxMainActivity.class.getName(), nextStarted(entry).getComponent().getClassName());
        assertTrue(entry.isFinishing());
        assertTrue(DownloadCounter.getInstance().getSession().length() > 0);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("friendsbox://character/brown"));
        // Link launches are read at once without polling, so they must start their screen during
        // setup.
        Intent started = shadowOf(Robolectric.buildActivity(EntryActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(CharacterDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("brown", started.getStringExtra("tag"));
        // from_where 1 marks a link launch, which the character and tag tests use to send back to
        // the main screen.
        assertEquals(1, started.getIntExtra("from_where", 0));

        link = new Intent(Intent.ACTION_VIEW, Uri.parse("friendsbox://hashtag/gif"));
        started = shadowOf(Robolectric.buildActivity(EntryActivity.class, link).setup().get()).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("gif", started.getStringExtra("tag"));
    }

    @Test
    public void offlineFirstLaunchOnlyShowsTheNetworkError() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what the entry screen treats as offline here.
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        assertNull(shadowOf(entry).getNextStartedActivity());
        assertEquals(entry.getString(R.string.error_network_init), ShadowToast.getTextOfLatestToast());
    }
}
