/*
 * Shows the calendar images saved under BaseApplication.calendarDirectory in a two-column
 * staggered grid, newest first, and supports deleting selected images in an edit mode. The adapter
 * is created only inside the storage-permission callback, so code that may run earlier, such as
 * onBackPressed and onPause, checks it for null. setEditMode swaps the back button for done and
 * cancel buttons, clears the selection on exit and redraws the grid. A "from_where" extra of 1
 * makes back navigation return to FriendsBoxMainActivity with CLEAR_TOP instead of simply popping.
 */
package com.torvovio.line.android.contents;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.helper.PermissionHelper;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import app.support.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class CalendarListActivity extends BaseActivity {

    static {
        Logger.getLogger("CalendarListActivity");
    }

    /**
     * Built in onCreate with two vertical columns and item prefetch enabled.
     */
    MyStaggerLayoutManager layoutManager;
    CalendarAdapter adapter;
    RecyclerView recyclerView;
    ImageView backButton, homeButton;
    TextView titleText, deleteDoneButton, deleteCancelButton;
    Toolbar toolbar;
    private String tag;
    /**
     * Read from the "from_where" extra and defaults to 0. Only the value 1 changes back and
     * back-button handling.
     */
    private int fromWhere;

    /**
     * Each selected file is deleted, removed from the adapter and passed to the media scanner. An
     * exception on one path is swallowed and the loop moves on. The activity finishes once
     * adapter.a() returns 0.
     */
    private void deleteSelected() {
        // Iterates the selected paths and removes each one from the adapter inside the same loop.
        if (adapter.getSelectedPaths().size() != 0) {
            for (String path : adapter.getSelectedPaths()) {
                try {
                    new File(path).delete();
                    adapter.removeItem(path);
                    AppUtils.scanMediaFile(getApplicationContext(), path);
                } catch (Exception e) {
                }
            }
        }
        // Checked even when nothing was selected. Once the grid is empty there is nothing left to
        // show, so the screen closes.
        if (adapter.getItemCount() == 0) {
            this.finish();
        }
    }

    private ArrayList<String> getImagePaths() {

        ArrayList<String> imagePaths = new ArrayList<>();
        // listFiles returns null when the directory is missing or cannot be read, and the null
        // checks below then produce an empty list.
        final File[] files = new File(BaseApplication.calendarDirectory).listFiles();

        // Sorting runs only for more than two files. With one or two files, the order is whatever
        // listFiles returned.
        if (files != null && files.length > 2) {
            try {
                Arrays.sort(files, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        long m1 = o1.lastModified();
                        long m2 = o2.lastModified();
                        // Newest first: if m1 = 2000 and m2 = 1000, the result is -1 and o1 sorts
                        // first. Comparing values instead of casting m1 - m2 to int avoids
                        // overflow on large differences.
                        return m1 > m2 ? -1 : (m1 < m2 ? 1 : 0);
                    }
                });
            } catch (Exception e) {
            }
        }

        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                imagePaths.add(files[i].getAbsolutePath());
            }
        }
        return imagePaths;
    }

    public void setEditMode(boolean editMode) {
        // The selection is cleared only when leaving edit mode, so entering edit mode keeps the
        // current selection.
        if (!editMode) {
            adapter.clearSelection();
        }

        if (editMode) {
            backButton.setVisibility(View.GONE);
            deleteDoneButton.setVisibility(View.VISIBLE);
            deleteCancelButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            deleteDoneButton.setVisibility(View.GONE);
            deleteCancelButton.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // While editing, back only leaves edit mode and the activity stays open.
        if (adapter != null && adapter.isEditMode()) {
            setEditMode(false);
            adapter.notifyDataSetChanged();
            return;
        }
        if (fromWhere == 1) {
            Intent intent = new Intent(CalendarListActivity.this, FriendsBoxMainActivity.class);
            // CLEAR_TOP brings the existing main activity forward and removes the activities above
            // it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_detail);

        tag = getIntent().getStringExtra("tag");

        backButton = (ImageView) findViewById(R.id.back_button);
        homeButton = (ImageView) findViewById(R.id.home_button);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.tag_detail_title);
        recyclerView = (RecyclerView) findViewById(R.id.detail_grid);
        deleteDoneButton = (TextView) findViewById(R.id.delete_done);
        deleteCancelButton = (TextView) findViewById(R.id.delete_cancel);
        fromWhere = getIntent().getIntExtra("from_where", 0);

        // Transition names exist only on API 21 and later, so older devices skip this
        // shared-element setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setTransitionName("SHARE_VIEW_NAME");
        }

        layoutManager = new MyStaggerLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(true);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
        }

        recyclerView.setLayoutManager(layoutManager);
        // A null animator turns off item animations, so removals and edit-mode redraws appear at
        // once.
        recyclerView.setItemAnimator(null);


        // Throws if the "tag" extra is missing. A tag of "calendar" shows the title "#CALENDAR".
        String evenTag = tag.toUpperCase();
        titleText.setText("#" + evenTag);

        PermissionHelper.request(CalendarListActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean granted) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The grid stays empty until the permission callback builds the adapter
                        // from the directory listing. The granted flag is not checked before the
                        // directory is read.
                        adapter = new CalendarAdapter(CalendarListActivity.this, getImagePaths());
                        recyclerView.setAdapter(adapter);
                    }
                });
            }
        });
        // Converts 2.5 dp of spacing to pixels for the current display density.
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(DisplayHelper.getInstance().dpToPx(2.5f), false);
        recyclerView.addItemDecoration(spacingDecoration);

        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the title scrolls smoothly back to the first item.
                recyclerView.smoothScrollToPosition(0);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromWhere == 1) {
                    Intent intent = new Intent(CalendarListActivity.this, FriendsBoxMainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                // Always finishes, after first opening the main screen when fromWhere is 1.
                CalendarListActivity.this.finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CalendarListActivity.this, FriendsBoxMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                CalendarListActivity.this.finish();
            }
        });

        deleteDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes first, then leaves edit mode, which clears the selection that
                // deleteSelected just used.
                deleteSelected();
                setEditMode(false);
            }
        });

        deleteCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(false);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen drops edit mode and its selection, so returning shows the normal
        // grid.
        if (adapter != null && adapter.isEditMode()) {
            setEditMode(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends an analytics event with the tag every time the screen resumes, not just on first
        // open.
        AnalyticsTracker.trackEvent(4, getString(R.string.track_action_clickTag), tag);
    }

}
