package com.torvovio.line.android.contents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.friendsbox.FriendsBoxServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarTest {

    @Before
    public void startServer() {
        FriendsBoxServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static File[] calendars() {
        File[] files = new File(BaseApplication.calendarDirectory).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void madeCalendarIsSavedListedSharedAndDeleted() {
        Intent make = new Intent().putExtra("imageUrl", FriendsBoxServer.IMAGES + "item_54.png")
                .putExtra("imageWidth", 300).putExtra("imageHeight", 400).putExtra("no", 54);
        CalendarMakeActivity maker = Robolectric.buildActivity(CalendarMakeActivity.class, make).setup().get();
        Wait.until(() -> maker.deviceData != null);
        maker.findViewById(R.id.select_calendar).performClick();
        androidx.appcompat.app.AlertDialog months = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(3, months.getListView().getAdapter().getCount());
        shadowOf(months.getListView()).performItemClick(2);
        assertEquals(maker.calendarResult.getCalendarList()[2].getValue(), maker.thisMonthData);
        maker.findViewById(R.id.icon_picker).performClick();
        maker.findViewById(R.id.make_button).performClick();
        assertTrue(maker.isFinishing());
        assertEquals(1, calendars().length);
        assertTrue(calendars()[0].getName().endsWith(".png"));

        CalendarListActivity list = Robolectric.buildActivity(CalendarListActivity.class,
                new Intent().putExtra("tag", "my calendar").putExtra("from_where", 2)).setup().get();
        RecyclerView grid = list.findViewById(R.id.detail_grid);
        Wait.until(() -> grid.findViewHolderForAdapterPosition(0) != null);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(calendars()[0].getAbsolutePath(), open.getStringExtra("calendar"));

        CalendarDetailActivity detail = Robolectric.buildActivity(CalendarDetailActivity.class, open).setup().get();
        detail.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        list.findViewById(R.id.delete_done).performClick();
        assertEquals(0, calendars().length);
        assertTrue(list.isFinishing());
    }
}
