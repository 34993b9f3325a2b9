/*
 * Drives the main grid against the stub server through several checks: 20-item pages with a banner
 * row in front on the "New" list, paging by scrolling, and the hot list ordered by hits. It also
 * covers the drawer's tag menu, the toolbar layout, the rating dialog after downloads and the
 * two-press exit. The counts come from the stub data, so a change to its page size or item set
 * changes these numbers.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.entity.FriendBannerData;
import com.torvovio.line.android.contents.entity.FriendData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torvovio.line.android.contents.preference.DownloadCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class FriendsBoxMainActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    @Test
    public void gridLoadsPagesSortsByHitsKeepsTheBannerOnNewAndDrawerTagsOpenTheirGrid() throws InterruptedException {
        ActivityController<FriendsBoxMainActivity> controller = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup();
        FriendsBoxMainActivity main = controller.get();
        RecyclerView grid = main.findViewById(R.id.masonry_grid);
        // 21 is the banner plus a first page of 20 items, and the first item after the banner is
        // number 60.
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 21);
        ArrayList<Object> items = ((FriendGridAdapter) grid.getAdapter()).getItems();
        assertTrue(items.get(0) instanceof FriendBannerData);
        assertEquals(60, ((FriendData) items.get(1)).getNo());

        grid.scrollBy(0, 20000);
        // Scrolling far past the end loads page 2, adding 20 rows for 41 in all.
        Wait.until(() -> grid.getAdapter().getItemCount() == 41);

        main.findViewById(R.id.menu_hot).performClick();
        // The hot list has no banner, so one page gives exactly 20 rows.
        Wait.until(() -> grid.getAdapter().getItemCount() == 20);
        items = ((FriendGridAdapter) grid.getAdapter()).getItems();
        // Only the first and twentieth items are compared, so this checks the ends of the page are
        // in descending hit order, not every neighbouring pair.
        assertTrue(((FriendData) items.get(0)).getHit() >= ((FriendData) items.get(19)).getHit());

        // "New" reloads page 1 with its banner in front again
        main.findViewById(R.id.menu_new).performClick();
        Wait.until(() -> grid.getAdapter().getItemCount() == 21);
        assertTrue(((FriendGridAdapter) grid.getAdapter()).getItems().get(0) instanceof FriendBannerData);

        // coming back to the screen reloads the menu and adds no page
        LinearLayout tags = main.findViewById(R.id.menu_tag_container);
        // Clearing the container first makes the wait below prove that the menu was loaded again
        // on resume, not left over.
        tags.removeAllViews();
        controller.pause().resume();
        Wait.until(() -> tags.getChildCount() == 2);
        // The sleep is real time because the reply comes on another thread. Idling afterwards runs
        // any page load it posted, so a count still at 21 shows none was added.
        Thread.sleep(500); // time for a page request that the menu reply would start
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(21, grid.getAdapter().getItemCount());

        main.findViewById(R.id.toolbar_menu_button).performClick();
        assertEquals(2, tags.getChildCount());
        tags.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("wallpaper", started.getStringExtra("tag"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void toolbarTitleFitsOnOneLineBeforeSearch() {
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        View logo = main.findViewById(R.id.logo_button);
        TextView title = (TextView) ((ViewGroup) logo).getChildAt(0);
        // NATIVE graphics mode measures real text, so the line count and positions mean something.
        assertEquals(1, title.getLineCount());
        // The title's right edge is relative to logo, so logo's left is added to put it in the
        // toolbar's coordinates before comparing with the search button.
        assertTrue(logo.getLeft() + title.getRight() <= main.findViewById(R.id.toolbar_search_button).getLeft());
    }

    @Test
    public void ratingIsAskedOnceAfterThreeDownloads() {
        // A stored count of 3 downloads makes the next main screen setup show the dialog.
        DownloadCounter.getInstance().setCount(3);
        Robolectric.buildActivity(FriendsBoxMainActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        assertTrue(DownloadCounter.getInstance().isRatingShown());
        ShadowDialog.getLatestDialog().dismiss();
        Robolectric.buildActivity(FriendsBoxMainActivity.class).setup();
        // The second screen shows nothing new because isRatingShown is set, so the latest dialog
        // is still the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        // The first press only arms the exit; the second finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
