/*
 * Follows a tag screen opened from a link for "friends". Its grid pages from 20 to 35 items as it
 * scrolls, and its bookmark button adds the tag to both DownloadCounter's favorite and new tag
 * lists. Back leads to the main screen, whose drawer then lists the bookmark after its two menu
 * tags, and a second tap removes the bookmark. The second test shows that a tag already in the
 * drawer menu hides the bookmark button.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.preference.DownloadCounter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class TagDetailActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    @Test
    public void tagGridPagesBookmarksAndReturnsToMainFromALink() {
        Intent intent = new Intent().putExtra("tag", "friends").putExtra("from_where", 1);
        TagDetailActivity tagScreen = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        RecyclerView grid = tagScreen.findViewById(R.id.detail_grid);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 20);
        // The title is the tag uppercased with a leading "#".
        assertEquals("#FRIENDS", ((TextView) tagScreen.findViewById(R.id.tag_detail_title)).getText().toString());
        grid.scrollBy(0, 20000);
        // The second page adds 15 rows, taking 20 to 35.
        Wait.until(() -> grid.getAdapter().getItemCount() == 35);

        View bookmark = tagScreen.findViewById(R.id.bookmark_button_view);
        bookmark.performClick();
        assertTrue(DownloadCounter.getInstance().getFavoriteTags().contains("friends"));
        assertTrue(DownloadCounter.getInstance().getNewTags().contains("friends"));

        tagScreen.onBackPressed();
        // Because the intent carried from_where 1, back starts the main screen.
        Intent back = shadowOf(tagScreen).getNextStartedActivity();
        assertEquals(FriendsBoxMainActivity.class.getName(), back.getComponent().getClassName());

        // the main screen's drawer lists the bookmarked tag after its own menu tags
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        LinearLayout tags = main.findViewById(R.id.menu_tag_container);
        // Three children are the two menu tags plus the bookmarked one; the bookmark is kept in
        // DownloadCounter, which the new main screen reads.
        Wait.until(() -> tags.getChildCount() == 3);

        // a second tap removes the bookmark
        tagScreen = Robolectric.buildActivity(TagDetailActivity.class, new Intent().putExtra("tag", "friends")).setup().get();
        tagScreen.findViewById(R.id.bookmark_button_view).performClick();
        assertFalse(DownloadCounter.getInstance().getFavoriteTags().contains("friends"));
        assertFalse(DownloadCounter.getInstance().getNewTags().contains("friends"));
    }

    @Test
    public void drawerMenuTagsCannotBeBookmarked() {
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        LinearLayout tags = main.findViewById(R.id.menu_tag_container);
        // The drawer must finish loading first, because the button is hidden for tags already in
        // the menu, and this test treats "gif" as one of them.
        Wait.until(() -> tags.getChildCount() == 2);
        TagDetailActivity tagScreen = Robolectric.buildActivity(TagDetailActivity.class, new Intent().putExtra("tag", "gif")).setup().get();
        assertEquals(View.GONE, tagScreen.findViewById(R.id.bookmark_button_view).getVisibility());
    }
}
