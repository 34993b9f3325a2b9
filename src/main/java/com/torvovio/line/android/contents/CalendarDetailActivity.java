/*
 * Shows one saved calendar image full-screen and lets the user share it or hand it to another app,
 * for example to set as wallpaper. onCreate reads a file path from the "calendar" intent extra and
 * wraps it in a FileProvider content URI under the authority package name + ".provider". It then
 * builds the views and a one-page pager adapter and wires up the buttons. Every action first asks
 * PermissionHelper for storage permission and acts inside the callback, and the UI work runs
 * through runOnUiThread. Going back, or sharing, marks CachePrefs as needing a refresh.
 */
package com.torvovio.line.android.contents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.helper.PermissionHelper;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.prefs.CachePrefs;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.util.AnalyticsTracker;

import java.io.File;
import java.util.ArrayList;

public class CalendarDetailActivity extends BaseActivity {

    private static final Logger LOG = Logger.getLogger("CalendarDetailActivity");
    /**
     * Absolute file path taken from the intent. If the extra is missing, onCreate throws when it
     * builds the File.
     */
    String calendarPath;
    /**
     * A content URI rather than a raw path, so other apps can be granted read access to the file
     * through the provider.
     */
    Uri fileUri;
    RelativeLayout backButton, wallPaperButton;
    LinearLayout shareButton, downloadButton, toolContainer;
    ImagePagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Holds the text after the last dot, for example "png" for "/a/b/cal.png". If the path has no
     * dot, lastIndexOf returns -1 and the whole path is kept.
     */
    private String fileName;

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context lets the Typekit fonts registered in BaseApplication apply to
        // the views this activity inflates.
        super.attachBaseContext(com.tsengvn.typekit.TypekitContextWrapper.wrap(base));
    }

    public void initViews() {
        backButton = (RelativeLayout) findViewById(R.id.detail_back_button);
        shareButton = (LinearLayout) findViewById(R.id.share_button);
        wallPaperButton = (RelativeLayout) findViewById(R.id.wall_paper_button);
        downloadButton = (LinearLayout) findViewById(R.id.download_button);
        toolContainer = (LinearLayout) findViewById(R.id.detail_tool_container);
        viewPager = (ViewPager) findViewById(R.id.detail_view_pager);
        // The tool container is hidden and only the pager is shown.
        toolContainer.setVisibility(View.GONE);

        viewPager.setVisibility(View.VISIBLE);

        // Only built here; onCreate attaches it to the pager after initViews returns.
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), calendarPath);
    }

    @Override
    public void onBackPressed() {
        // Marks the cached data as needing a refresh before the activity is popped.
        CachePrefs.getInstance().setRefreshRequired(true);

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_view_pager);

        calendarPath = getIntent().getStringExtra("calendar");
        // getUriForFile throws IllegalArgumentException if the file is outside the paths
        // configured for that provider authority.
        fileUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", new File(calendarPath));

        // Needs calendarPath to be set first, because the adapter is built from it.
        initViews();

        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDetailActivity.this.finish();
            }
        });

        wallPaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.request(CalendarDetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AnalyticsTracker.trackEvent(3, 1, getString(R.string.track_action_setWallpapter));
                                DownloadTask wallpaperTask = new DownloadTask(CalendarDetailActivity.this, false);
                                wallpaperTask.execute(calendarPath, "wallpaper");
                            }
                        });
                    }
                });
            }
        });

        setupButtons();
    }

    /**
     * Share and wallpaper are shown and download is hidden. The download listener below is still
     * attached, but a hidden button cannot be tapped.
     */
    private void setupButtons() {
        shareButton.setVisibility(View.VISIBLE);
        downloadButton.setVisibility(View.GONE);
        wallPaperButton.setVisibility(View.VISIBLE);
        // For example, "/x/cal.png" gives fileName "png", which is passed as the third argument to
        // DownloadTask.
        fileName = calendarPath.substring(calendarPath.lastIndexOf('.') + 1, calendarPath.length());

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CachePrefs.getInstance().setRefreshRequired(true);

                // Runs the share only for a non-empty path. Note that onCreate has already used
                // the path to build fileUri.
                if(calendarPath.length() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsTracker.trackEvent(3, 1, getString(R.string.track_label_calendar_share));
                            PermissionHelper.request(CalendarDetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                                @Override
                                public void onResult(boolean granted) {
                                    // A read-then-write increment of the shared counter, done once
                                    // per share, for example 4 becomes 5.
                                    DownloadCounter count = DownloadCounter.getInstance();
                                    int c = count.getCount();
                                    count.setCount(++c);

                                    Intent intent = new Intent(Intent.ACTION_SEND);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The file goes out as the content URI, together with the read
                                    // grant below, so the receiving app can open the file without
                                    // direct file access.
                                    intent.putExtra(Intent.EXTRA_STREAM, fileUri);
                                    intent.setType("image/png");
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The chooser shows every app that accepts ACTION_SEND for
                                    // image/png, titled "share".
                                    Intent shareIntent = Intent.createChooser(intent, "share");

                                    startActivity(shareIntent);
                                }
                            });
                        }
                    });
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.request(CalendarDetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DownloadCounter count = DownloadCounter.getInstance();
                                int c = count.getCount();
                                count.setCount(++c);

                                String downloadUrl = calendarPath;

                                // isNotEmpty is false for both null and "", and either case falls
                                // through to the error toast and log.
                                if (org.apache.commons.lang3.StringUtils.isNotEmpty(downloadUrl)) {
                                    AsyncTask<String, String, String> task = new DownloadTask(CalendarDetailActivity.this, false);
                                    // The task gets the path, the mode "download" and the
                                    // extension taken in setupButtons.
                                    task.execute(downloadUrl, "download", fileName);
                                } else {

                                    ToastHelper.show(getString(R.string.download_error), 500);
                                    LOG.logError("downloadButton.download_url_error :: " + downloadUrl);
                                }
                            }
                        });
                    }
                });
            }
        });

        // This second setOnClickListener replaces the listener set in onCreate, because a View
        // keeps only the last click listener.
        wallPaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.request(CalendarDetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // ACTION_ATTACH_DATA with the image URI and type makes the chooser
                                // list apps that can take the image, such as a wallpaper or
                                // contact photo picker.
                                Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
                                wallpaperIntent.addCategory(Intent.CATEGORY_DEFAULT);
                                wallpaperIntent.putExtra("mimeType", "image/png");
                                wallpaperIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                wallpaperIntent.setDataAndType(fileUri, "image/png");
                                startActivity(Intent.createChooser(wallpaperIntent, "Set as:"));
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true with no items added shows an empty menu.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Pages over a fixed list built in the constructor, so the pager always has exactly one page.
     */
    private class ImagePagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        /**
         * Position-to-fragment map with an initial capacity of 3, filled each time getItem creates
         * a page.
         */
        private SparseArray<androidx.fragment.app.Fragment> fragments = new SparseArray<androidx.fragment.app.Fragment>(3);
        private ArrayList<FriendData> friends = new ArrayList<FriendData>();

        public ImagePagerAdapter(androidx.fragment.app.FragmentManager fm, String calendarPath) {
            super(fm);

            // Wraps the local file path as a FriendData image URL with the single tag "wallpaper",
            // so ImageFragment can show a local file the same way as other items.
            String tags[] = new String[]{"wallpaper"};
            FriendData data = new FriendData();
            data.setImageUrl(calendarPath);
            data.setTags(tags);
            friends.add(data);
        }

        @Override
        public int getCount() {
            return friends.size();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // FragmentStatePagerAdapter calls this only when it needs a new fragment for a page.
            // Each call builds a fresh ImageFragment and overwrites the map entry for that
            // position.
            androidx.fragment.app.Fragment f = ImageFragment.newInstance(friends.get(position));
            fragments.put(position, f);
            return f;
        }
    }
}
