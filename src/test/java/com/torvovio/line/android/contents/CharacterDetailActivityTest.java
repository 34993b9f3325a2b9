/*
 * Opens a character page the way a link does, with tag "brown" and from_where 1, against the stub
 * server started before the test. It then checks the page's seven sections and where the back
 * button leads, and that a section's "more" control opens a kind grid that loads. The back click
 * and the more click each queue a started intent, and getNextStartedActivity reads them in that
 * order.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.character.CharacterDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class CharacterDetailActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    @Test
    public void linkedCharacterShowsItsSectionsAndOpensAKindsGrid() {
        Intent link = new Intent().putExtra("tag", "brown").putExtra("from_where", 1);
        CharacterDetailActivity page = Robolectric.buildActivity(CharacterDetailActivity.class, link).setup().get();
        RecyclerView sections = page.findViewById(R.id.detail_grid);
        // header, image, gif, movie, wallpaper, store, footer
        Wait.until(() -> sections.getAdapter() != null && sections.getAdapter().getItemCount() == 7);
        // The count check alone does not make row 1 bound, and its more control can only be found
        // once that row has a view holder.
        Wait.until(() -> sections.findViewHolderForAdapterPosition(1) != null);
        // opened from a link, the back button leads to the main screen
        page.findViewById(R.id.character_detail_back_button).performClick();
        assertEquals(FriendsBoxMainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.section_more).performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), more.getComponent().getClassName());
        // Position 1 is the image section in the order listed above, so the grid is asked for kind
        // "image" limited to character "brown".
        assertEquals("image", more.getStringExtra("tag"));
        assertEquals("brown", more.getStringExtra("characterTag"));

        // The kind grid is built from the exact intent the page started, which checks that these
        // extras are enough for it to load items.
        TagDetailActivity kindGrid = Robolectric.buildActivity(TagDetailActivity.class, more).setup().get();
        RecyclerView grid = kindGrid.findViewById(R.id.detail_grid);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    }
}
