/*
 * Exercises the item detail screen reached from the main grid. tapItem finds an item's position in
 * the main adapter, taps it and returns the started intent, which each test then uses to build
 * DetailActivity. hits asks the server directly through ApiClient, so a rise in an item's count
 * shows the detail screen reported the view. Storage read and write permissions are granted before
 * each test, ahead of the save checks.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.network.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Opens the main grid and taps the cell of the item numbered no; returns the intent it starts. */
    private static Intent tapItem(int no) {
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.masonry_grid);
        Wait.until(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 1);
        FriendGridAdapter adapter = (FriendGridAdapter) grid.getAdapter();
        // If no item matches, position stays -1, no view holder is found and the test stops at the
        // click.
        int position = -1;
        for (int i = 0; i < adapter.getItems().size(); i++) {
            Object item = adapter.getItems().get(i);
            // The loop does not break, so with duplicate numbers the last match wins; the banner
            // and other rows that are not FriendData are skipped by the instanceof check.
            if (item instanceof FriendData && ((FriendData) item).getNo() == no) position = i;
        }
        grid.scrollToPosition(position);
        // Scrolling only requests a layout; idling the main looper lets it run so the target row
        // gets a view holder.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** The hits the server counts for item no (on the first page of the main list). */
    private static int hits(int no) {
        try {
            // Reads page "1" of the list with execute(), a blocking call made on the test thread.
            for (FriendData f : ApiClient.getInstance().getService().getContentData("1", "all", "id", "US", "EN")
                    .execute().body().getFriendDatas()) {
                if (f.getNo() == no) return f.getHit();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // -1 means the item was not on the first page; a later wait would then expect 0, since -1
        // + 1 = 0.
        return -1;
    }

    @Test
    public void itemPagesRelatedItemsCountsTheHitAndSavesTheImage() {
        int before = hits(54);
        Intent intent = tapItem(54);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ViewPager pager = detail.findViewById(R.id.detail_view_pager);
        Wait.until(() -> pager.getAdapter().getCount() > 1);
        // The hit is counted asynchronously, so the test polls the server until it reads exactly
        // one more than before the tap; for example, 12 must become 13.
        Wait.until(() -> hits(54) == before + 1);

        ViewGroup tags = detail.findViewById(R.id.tag_container);
        assertEquals("#rj", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        Intent tagIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(TagDetailActivity.class.getName(), tagIntent.getComponent().getClassName());
        assertEquals("rj", tagIntent.getStringExtra("tag"));

        // The folder is listed rather than a file name checked, so exactly one saved file must
        // appear in it.
        File folder = new File(BaseApplication.picturesDirectory, DownloadTask.SAVE_FOLDER);
        detail.findViewById(R.id.download_button).performClick();
        Wait.until(() -> folder.listFiles() != null && folder.listFiles().length == 1);
        detail.findViewById(R.id.wall_paper_button).performClick();
        Intent[] setAs = new Intent[1];
        // The set-as intent starts only after the image is ready, so the test polls; the one-slot
        // array lets the lambda hand back the intent it found.
        Wait.until(() -> (setAs[0] = shadowOf(detail).getNextStartedActivity()) != null);
        // The started intent wraps an ATTACH_DATA intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) setAs[0].getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // saving the same item again asks first
        detail.findViewById(R.id.download_button).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();

        // the calendar tool shows once this month's calendar has loaded and the page is shown again
        Wait.until(() -> detail.calendarData != null);
        // Moving to page 1 and back shows page 0 again, and the 200 ms idle runs delayed
        // main-looper work before visibility is read.
        pager.setCurrentItem(1);
        pager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        View calendar = detail.findViewById(R.id.calendar_button);
        assertEquals(View.VISIBLE, calendar.getVisibility());
        calendar.performClick();
        Intent make = shadowOf(detail).getNextStartedActivity();
        assertEquals(CalendarMakeActivity.class.getName(), make.getComponent().getClassName());
        // The calendar maker gets the tapped item's number as the int extra "no".
        assertEquals(54, make.getIntExtra("no", 0));
    }

    @Test
    public void videoItemPlaysInThePlayerStandIn() {
        Intent intent = tapItem(60);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ViewGroup player = detail.findViewById(R.id.youtube_container);
        // The player container fills once the video item loads; its one text child ends with
        // "video60".
        Wait.until(() -> player.getChildCount() == 1);
        assertTrue(((TextView) player.getChildAt(0)).getText().toString().endsWith("video60"));
    }
}
