/*
 * Checks the tag search screen: the full list of 8 tags, typed filtering where "CO" leaves one
 * match and "zz" none, and the error view shown when nothing matches. Choosing a tag must open its
 * grid and record the query in the recent suggestions provider.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.search.TagSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class TagSearchActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    /**
     * Counts saved queries by querying the suggestions content URI; a null cursor counts as zero,
     * and try-with-resources closes any cursor returned.
     */
    private static int recentQueries(TagSearchActivity activity) {
        Uri uri = Uri.parse("content://com.torvovio.line.android.contents.search.RecentSuggestionsProvider/suggestions");
        try (Cursor c = activity.getContentResolver().query(uri, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void tagsFilterAsTypedAndAChosenTagIsRememberedAndOpened() {
        TagSearchActivity search = Robolectric.buildActivity(TagSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.search_list);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);

        search.filterTags("CO");
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        search.filterTags("zz");
        Wait.until(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.error_view).getVisibility());

        search.filterTags("cony");
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(search).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("cony", started.getStringExtra("tag"));
        // Polled, because saving the query may finish after the click returns.
        Wait.until(() -> recentQueries(search) == 1);
    }
}
