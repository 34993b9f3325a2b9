/*
 * Robolectric tests of FriendsBox's calendar screens, run with native graphics so that views
 * really draw and bitmaps decode. Before each test the FriendsBox stub server starts and both
 * storage permissions are granted. The main test follows one calendar from start to end:
 * CalendarMakeActivity loads an image from the stub, the user drags it and picks a month, and
 * saving writes a PNG to BaseApplication.calendarDirectory. The main screen's drawer then leads to
 * the list, the detail page and sharing, and deleting from the list empties the folder again.
 * calendars() reads that folder as the record of what was saved.
 */
package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
        // Granted up front so the screens do not stop to ask; the first test denies them again to
        // reach that question.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static File[] calendars() {
        // listFiles returns null when the folder does not exist yet or is not a folder; that case
        // is mapped to an empty array, so a count of 0 means nothing was saved.
        File[] files = new File(BaseApplication.calendarDirectory).listFiles();
        return files == null ? new File[0] : files;
    }

    private static void drag(View view, float x, float y, float toX, float toY) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t, and the move is stamped 100 ms later at the target
        // point, so the view sees a drag from (x, y) to (toX, toY).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        Thread.sleep(100); // moves right after the touch count as part of a tap
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        // Advances the main looper by 100 ms so work posted by the move runs before the caller
        // checks positions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void calendarListAsksForStorageThenListsTheCalendars() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // With the permissions denied, the list activity requests them when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        ActivityController<CalendarListActivity> controller = Robolectric.buildActivity(CalendarListActivity.class,
                new Intent().putExtra("tag", "my calendar")).setup();
        // the permission question pauses the screen before its list exists
        controller.pause().resume();
        CalendarListActivity list = controller.get();
        // Answers the last permission request, using its request code, with both permissions
        // granted, as a user allowing it would.
        list.onRequestPermissionsResult(shadowOf(list).getLastRequestedPermission().requestCode, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the grant does the grid get its CalendarAdapter.
        assertTrue(((RecyclerView) list.findViewById(R.id.detail_grid)).getAdapter() instanceof CalendarAdapter);
    }

    @Test
    public void aCalendarThatCannotBeWrittenIsReported() throws Exception {
        File notAFolder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "not-a-folder");
        // A plain file takes the place of the folder's parent, so no calendar folder can be
        // created under it; the second check also accepts a file that already exists.
        assertTrue(notAFolder.createNewFile() || notAFolder.isFile());
        BaseApplication.calendarDirectory = notAFolder.getPath() + "/Friends_calendar/";
        Intent make = new Intent().putExtra("imageUrl", FriendsBoxServer.IMAGES + "item_54.png")
                .putExtra("imageWidth", 300).putExtra("imageHeight", 400).putExtra("no", 54);
        CalendarMakeActivity maker = Robolectric.buildActivity(CalendarMakeActivity.class, make).setup().get();
        // The make button is clicked only after deviceData has been set.
        Wait.until(() -> maker.deviceData != null);
        maker.findViewById(R.id.make_button).performClick();
        // The failed write is reported with the download_error toast.
        assertEquals(maker.getString(R.string.download_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void madeCalendarIsSavedListedSharedAndDeleted() throws Exception {
        Intent make = new Intent().putExtra("imageUrl", FriendsBoxServer.IMAGES + "item_54.png")
                .putExtra("imageWidth", 300).putExtra("imageHeight", 400).putExtra("no", 54);
        CalendarMakeActivity maker = Robolectric.buildActivity(CalendarMakeActivity.class, make).setup().get();
        Wait.until(() -> maker.deviceData != null);
        // the calendar is centred, and a finger on it drags it along
        shadowOf(Looper.getMainLooper()).idle();
        View root = (View) maker.calendarImage.getParent();
        int left = maker.calendarImage.getLeft(), top = maker.calendarImage.getTop();
        // The image is centred horizontally: its middle matches the parent's middle to within 1
        // pixel, which allows for integer halving.
        assertEquals(root.getWidth() / 2, left + maker.calendarImage.getWidth() / 2, 1);
        int[] at = new int[2];
        maker.calendarImage.getLocationInWindow(at);
        // Touch points are in window coordinates, so the drag starts at the image's centre as
        // located in the window.
        float x = at[0] + maker.calendarImage.getWidth() / 2f, y = at[1] + maker.calendarImage.getHeight() / 2f;
        drag(maker.getWindow().getDecorView(), x, y, x + 40, y + 40);
        // A drag of 40 by 40 moves the image's left and top by exactly 40 each.
        assertEquals(left + 40, maker.calendarImage.getLeft());
        assertEquals(top + 40, maker.calendarImage.getTop());
        maker.findViewById(R.id.select_calendar).performClick();
        androidx.appcompat.app.AlertDialog months = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The month dialog offers 3 entries; choosing the third sets thisMonthData to the third
        // calendar's value from calendarResult.
        assertEquals(3, months.getListView().getAdapter().getCount());
        shadowOf(months.getListView()).performItemClick(2);
        assertEquals(maker.calendarResult.getCalendarList()[2].getValue(), maker.thisMonthData);
        maker.findViewById(R.id.icon_picker).performClick();
        maker.findViewById(R.id.make_button).performClick();
        assertTrue(maker.isFinishing());
        // Saving finishes the maker and leaves exactly one PNG in the calendar folder.
        assertEquals(1, calendars().length);
        assertTrue(calendars()[0].getName().endsWith(".png"));

        // the drawer of the main screen lists the saved calendars
        FriendsBoxMainActivity main = Robolectric.buildActivity(FriendsBoxMainActivity.class).setup().get();
        // The drawer fills its tags asynchronously, so the test waits for the my calendar entry;
        // clicking it starts the list screen with the intent used below.
        Wait.until(() -> main.findViewById(R.id.menu_tag_container).findViewWithTag("my calendar") != null);
        main.findViewById(R.id.menu_tag_container).findViewWithTag("my calendar").performClick();
        CalendarListActivity list = Robolectric.buildActivity(CalendarListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView grid = list.findViewById(R.id.detail_grid);
        // The grid's first cell exists only once the saved files have been read and laid out.
        Wait.until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // Opening a cell passes the file's absolute path in the calendar extra.
        assertEquals(calendars()[0].getAbsolutePath(), open.getStringExtra("calendar"));

        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, open).setup().get();
        // the saved file is shown, without the calendar tip; a tap shows the tools
        ImageView page = detail.findViewById(R.id.page_image);
        Wait.until(() -> page.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap(), saved = BitmapFactory.decodeStream(new FileInputStream(calendars()[0]));
        // The centre pixel of the shown image equals that of the saved file, so the page displays
        // the saved PNG.
        assertEquals(saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        assertFalse(detail.findViewById(R.id.tool_tip_calendar).isShown());
        assertFalse(detail.findViewById(R.id.tool_tip_share).isShown());
        page.performClick();
        assertTrue(detail.findViewById(R.id.share_button).isShown());
        assertTrue(detail.findViewById(R.id.wall_paper_button).isShown());
        detail.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser wraps a send intent whose stream is a content URI rather than a file path.
        assertEquals("content", shared.getScheme());

        // Long-pressing the cell and then tapping delete_done removes the saved file and finishes
        // the list.
        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewById(R.id.delete_done).performClick();
        assertEquals(0, calendars().length);
        assertTrue(list.isFinishing());
    }
}
