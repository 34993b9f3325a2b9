/*
 * Goes from the main screen's quick menu button to QuickViewActivity and checks that its pager has
 * two pages and that the image button switches to page 1. It then taps the first cell of that
 * page's character group grid, which must open the character screen for "koya". The test waits for
 * the main screen's drawer menu to load before the first click.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torvovio.line.android.contents.character.CharacterDetailActivity;
import com.torvovio.line.android.contents.view.activity.QuickViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class QuickViewActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
    }

    @Test
    public void quickMenuPagesCharacterGroupsAndOpensACharacter() {
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        Wait.until(() -> ((ViewGroup) main.findViewById(R.id.rl)) != null
                && ((ViewGroup) main.findViewById(R.id.menu_tag_container)).getChildCount() > 0);
        main.findViewById(R.id.quick_menu_btn).performClick();
        Intent quick = shadowOf(main).getNextStartedActivity();
        assertEquals(QuickViewActivity.class.getName(), quick.getComponent().getClassName());

        QuickViewActivity quickView = Robolectric.buildActivity(QuickViewActivity.class, quick).setup().get();
        ViewPager pager = quickView.findViewById(R.id.quick_pager);
        assertEquals(2, pager.getAdapter().getCount());
        quickView.findViewById(R.id.quick_image_bt).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Both pages must be attached as pager children before page 1's grid is looked up;
        // getChildAt(1) relies on the children being in page order.
        Wait.until(() -> pager.getChildCount() == 2);
        ViewGroup grid = pager.getChildAt(1).findViewById(R.id.character_group_grid);
        grid.getChildAt(0).performClick();
        Intent character = shadowOf(quickView).getNextStartedActivity();
        assertEquals(CharacterDetailActivity.class.getName(), character.getComponent().getClassName());
        assertEquals("koya", character.getStringExtra("tag"));
    }
}
