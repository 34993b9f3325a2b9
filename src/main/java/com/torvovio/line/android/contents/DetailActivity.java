/*
 * Shows one content item passed in the "friend" intent extra, either as an embedded YouTube video
 * or as a swipeable image pager that is later extended with related items fetched by tag. onCreate
 * binds the views and reads the item in findViews, starts two asynchronous requests (a hit count
 * and the current month's calendar), then takes the video path through setupVideoPlayer or the
 * image path through FriendPagerAdapter and a page-change listener. On the image path each
 * selected page leads, after a short delay, to showFriend, which rebuilds the tag chips, rebinds
 * the share, download, task and wallpaper buttons to that item and lets updateToolButtons decide
 * which extra tools apply. State shared by these callbacks lives in fields: currentPosition, the
 * calendar data from loadCalendar, the file extension of the shown image and the content numbers
 * downloaded in this activity. The share and calendar tooltips stay hidden once CachePrefs records
 * them as shown.
 */
package com.torvovio.line.android.contents;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.torvovio.line.android.contents.entity.CalendarListResultData;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsBoxData;
import com.torvovio.line.android.contents.entity.UpdateHitResultInfo;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.PermissionHelper;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.prefs.CachePrefs;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import com.torvovio.line.android.contents.util.AppUtil;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.view.FlowLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailActivity extends BaseActivity {


    private static final Logger LOG = Logger.getLogger("DetailActivity");

    RelativeLayout calendarButton;
    LinearLayout shareButton;
    LinearLayout downloadButton;
    RelativeLayout wallPaperButton;
    RelativeLayout detailBackButton;
    RelativeLayout taskButton;

    LinearLayout youtubeContainer;
    ViewPager viewPager;
    LinearLayout positionContainer;
    LinearLayout detailToolContainer;
    FlowLayout tagContainer;
    ImageView taskImage;
    RelativeLayout toolTipShare;
    RelativeLayout toolTipCalendar;

    FriendPagerAdapter pagerAdapter;
    /**
     * Index into pagerAdapter.friends of the page currently shown; starts at 0 (the item from the
     * intent) and is updated in onPageSelected before showFriend runs.
     */
    private int currentPosition;
    /**
     * Ten fixed page-indicator dots; the pager holds the intent item plus at most nine related
     * items, so its size never exceeds the ten slots indexed in onPageSelected and
     * loadRelatedFriends.
     */
    ImageView[] positionIndicators = new ImageView[10];
    private com.google.android.youtube.player.YouTubePlayerSupportFragment youTubeFragment;
    /**
     * Set to "game" or "shop" in showFriend and loadRelatedFriends and sent as the analytics label
     * when the task button opens its link.
     */
    private String actionType;
    private FriendData friend;
    /**
     * Kept so showDownloadConfirmDialog can tell whether a confirmation dialog is already on
     * screen and not stack a second one.
     */
    AlertDialog alertDialog;
    /**
     * Content numbers downloaded while this activity lives; created only on the image path and
     * read by isDownloaded to decide whether to ask before downloading again.
     */
    ArrayList<Integer> downloadedNos;
    /**
     * Filled asynchronously by loadCalendar; while it is still null, updateToolButtons keeps the
     * calendar button hidden.
     */
    CalendarListResultData.CalendarData calendarData;
    CalendarListResultData.CalendarDeviceData calendarDeviceData;
    /**
     * Extension taken from the last shown image URL in showFriend and passed to every download,
     * share and wallpaper task started afterwards.
     */
    private String fileExtension;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViews, because findViews looks up every view by id and
        // also reads the friend extra that the rest of onCreate dereferences.
        setContentView(R.layout.activity_detail_view_pager);
        findViews();
        // Both requests are fire-and-forget; their callbacks may arrive after the pager and
        // buttons below are already set up.
        sendHitCount();
        loadCalendar();

        // Video items skip the pager completely, so pagerAdapter and downloadedNos stay null on
        // that path.
        if (StringUtils.equals(friend.getContentType(), "video")) {
            setupVideoPlayer();
        } else {
            downloadedNos = new ArrayList<>();
            viewPager.setVisibility(View.VISIBLE);
            positionIndicators[0] = (ImageView) findViewById(R.id.detail_position_0);
            positionIndicators[1] = (ImageView) findViewById(R.id.detail_position_1);
            positionIndicators[2] = (ImageView) findViewById(R.id.detail_position_2);
            positionIndicators[3] = (ImageView) findViewById(R.id.detail_position_3);
            positionIndicators[4] = (ImageView) findViewById(R.id.detail_position_4);
            positionIndicators[5] = (ImageView) findViewById(R.id.detail_position_5);
            positionIndicators[6] = (ImageView) findViewById(R.id.detail_position_6);
            positionIndicators[7] = (ImageView) findViewById(R.id.detail_position_7);
            positionIndicators[8] = (ImageView) findViewById(R.id.detail_position_8);
            positionIndicators[9] = (ImageView) findViewById(R.id.detail_position_9);

            pagerAdapter = new FriendPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Keeps up to three pages on each side alive, so their fragments stay created and
            // reachable through cachedFragment when a nearby page is selected.
            viewPager.setOffscreenPageLimit(3);
            // Position 0 is always the intent item; related items are appended later by
            // loadRelatedFriends.
            pagerAdapter.addFriend(friend);
            pagerAdapter.notifyDataSetChanged();
            // currentPosition is still 0 here, so the tool buttons are first sized for the intent
            // item before any related items arrive.
            updateToolButtons(friend.getTags(), pagerAdapter.friends.get(currentPosition).getImageUrl());
            loadRelatedFriends();


            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // True until the first settled scroll event, which triggers a single manual
                // onPageSelected(0) because the pager does not report selection of its initial
                // page.
                Boolean initialized = true;

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Select the first page once, as soon as the pager has settled
                    if (initialized && positionOffset == 0 && positionOffsetPixels == 0) {
                        onPageSelected(0);
                        initialized = false;
                    }

                }

                @Override
                public void onPageSelected(final int position) {
                    try {
                        // On the first manual call both currentPosition and position are 0, so the
                        // same fragment is hidden and then shown again; a fragment not yet in the
                        // cache makes the cast result null and the call throws, which ends the
                        // activity through the catch below.
                        DetailPageFragment oldFragment = (DetailPageFragment) pagerAdapter.cachedFragment(currentPosition);
                        oldFragment.onPageHidden();
                        final DetailPageFragment fragment = (DetailPageFragment) pagerAdapter.cachedFragment(position);

                        AnalyticsTracker.trackTags(pagerAdapter.friends.get(position).getTags());
                        AnalyticsTracker.trackAction(4, getString(R.string.track_action_viewItem), pagerAdapter.friends.get(position).getNo() + "");


                        fragment.onPageShown();
                        currentPosition = position;
                        // Every dot up to the list size is reset to gray and only the selected one
                        // turned white, e.g. with four items and position 2, dots 0, 1 and 3 are
                        // gray and dot 2 is white.
                        positionIndicators[0].setImageResource(R.drawable.pic_app_view_navi_white);
                        if (pagerAdapter.friends != null && pagerAdapter.friends.size() > 0) {
                            for (int i = 0; i < pagerAdapter.friends.size(); i++) {
                                positionIndicators[i].setImageResource(R.drawable.pic_app_view_navi_gray);
                            }
                            positionIndicators[position].setImageResource(R.drawable.pic_app_view_navi_white);

                            // showFriend runs 100 ms later on the main thread; it reads position
                            // from the closure, not currentPosition, so a quick second swipe
                            // schedules its own call for its own page.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    showFriend(position);
                                }
                            }, 100);

                        }
                    } catch (Exception e) {
                        // Any failure while switching pages is logged and closes the screen
                        // instead of leaving it half updated.
                        LOG.logException(e);
                        finish();
                    }
                }
            });
        }

        detailBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        // Initial task-button behaviour; showFriend replaces this listener with one bound to the
        // shown item, so this one applies only until the first page is shown.
        taskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl;
                // Shop items open their general action URL, every other type opens the
                // Android-specific URL; an empty URL makes the click do nothing.
                if (StringUtils.equals(pagerAdapter.friends.get(currentPosition).getActionType(), "shop")) {
                    linkUrl = pagerAdapter.friends.get(currentPosition).getActionUrl();
                } else {
                    linkUrl = pagerAdapter.friends.get(currentPosition).getActionAndroidUrl();
                }
                if (StringUtils.isNotEmpty(linkUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    startActivity(intent);

                }
            }
        });

        // Replaced by the wallpaper listener in showFriend once a page is shown; this version
        // passes no file extension to the task.
        wallPaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new DownloadTask(DetailActivity.this, false).execute(pagerAdapter.friends.get(currentPosition).getImageUrl(), "wallpaper");
                            }
                        });
                    }
                });


            }
        });


        calendarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Tapping the calendar button also dismisses its tooltip for good by storing the
                // flag that findViews and updateToolButtons read.
                toolTipCalendar.setVisibility(View.GONE);
                CachePrefs.getInstance().setCalendarToolTipShown(true);


                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The item is read at callback time, so it is whichever page is
                                // current when the permission result comes back.
                                final String imgUrl = pagerAdapter.friends.get(currentPosition).getImageUrl();
                                final int contentNo = pagerAdapter.friends.get(currentPosition).getNo();
                                AnalyticsTracker.trackEvent(3, 1, String.format(getString(R.string.track_label_calendar_make), contentNo));


                                // CalendarMakeActivity receives the image URL, its width and
                                // height and the content number as extras.
                                Intent intent = new Intent(DetailActivity.this, CalendarMakeActivity.class);
                                intent.putExtra("imageUrl", imgUrl);
                                intent.putExtra("imageWidth", pagerAdapter.friends.get(currentPosition).getWidth());
                                intent.putExtra("imageHeight", pagerAdapter.friends.get(currentPosition).getHeight());
                                intent.putExtra("no", contentNo);
                                startActivity(intent);


                            }
                        });
                    }
                });

            }



        });


        // Tapping a tooltip hides it and stores the flag so it is not shown on later visits.
        toolTipShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolTipShare.setVisibility(View.GONE);
                CachePrefs.getInstance().setShareToolTipShown(true);
            }
        });

        toolTipCalendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolTipCalendar.setVisibility(View.GONE);
                CachePrefs.getInstance().setCalendarToolTipShown(true);
            }
        });

    }

    /**
     * Converts density-independent pixels for the current display, e.g. 5 dp on a display with
     * density 2.0 gives 10 px after rounding.
     */
    private int dpToPixels(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics()));
    }

    // Takes at most the first nine related items, skipping the one already shown
    private ArrayList<FriendData> excludeCurrentFriend(FriendsBoxData friends) {
        ArrayList<FriendData> relatedFriends = new ArrayList<>();

        // Only the first nine response items are examined, e.g. twelve items with the current one
        // among the first nine yields eight, and four items without it yields four.
        int relatedContentsCount = 9;
        if (friends.getFriendDatas().length <= relatedContentsCount) {
            relatedContentsCount = friends.getFriendDatas().length;
        }

        for (int i = 0; i < relatedContentsCount; i++) {
            // Items are matched by content number, so a related item equal to the current one is
            // dropped even if it is a different object.
            if (friend.getNo() != friends.getFriendDatas()[i].getNo()) {
                relatedFriends.add(friends.getFriendDatas()[i]);
            }
        }

        return relatedFriends;
    }

    /**
     * Asks before downloading an item again; the confirm button calls downloadFriendImage, which
     * records the number once more in downloadedNos.
     */
    private void showDownloadConfirmDialog(final FriendData friendData) {

        // Returns without showing anything while a previous dialog is still open, so repeated taps
        // produce one dialog.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }

        AlertDialog.Builder ab = new AlertDialog.Builder(DetailActivity.this,
                R.style.Theme_AppCompat_Light_Dialog_Alert);

        ab.setPositiveButton(DetailActivity.this.getApplicationContext().getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadFriendImage(friendData);
                dialog.dismiss();
            }
        });
        ab.setNegativeButton(R.string.alert_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        ab.setMessage(DetailActivity.this.getApplicationContext().getString(R.string.confirm_save_again));
        alertDialog = ab.create();
        alertDialog.show();

    }

    /**
     * Decides whether the wallpaper and calendar tools appear: an empty image URL hides both, and
     * otherwise they appear only for items without a "gif" tag whose action type is "none".
     */
    private void updateToolButtons(String[] tags, String imageUrl) {
        if (StringUtils.isEmpty(imageUrl)) {
            wallPaperButton.setVisibility(View.GONE);
            calendarButton.setVisibility(View.GONE);
            toolTipCalendar.setVisibility(View.GONE);
            return;
        }

        boolean isGif = false;

        // Any single "gif" tag marks the item as an animation; the whole array is scanned and the
        // flag stays set once found.
        for (int i = 0; i < tags.length; i++) {
            if (StringUtils.equals(tags[i], "gif")) {
                isGif = true;
            }
        }

        // The action type is read from the item at currentPosition, not from the tags and URL
        // passed in, so callers rely on currentPosition pointing at the same item.
        if (!isGif && StringUtils.equals(pagerAdapter.friends.get(currentPosition).getActionType(), "none")) {
            wallPaperButton.setVisibility(View.VISIBLE);
            // The calendar button and its tooltip additionally need the calendar request to have
            // returned data; until it has, only the wallpaper button is shown.
            if (calendarData != null) {

                calendarButton.setVisibility(View.VISIBLE);
                toolTipCalendar.setVisibility(CachePrefs.getInstance().isCalendarToolTipShown() ? View.GONE : View.VISIBLE);
            }
        } else {
            wallPaperButton.setVisibility(View.GONE);
            calendarButton.setVisibility(View.GONE);
            toolTipCalendar.setVisibility(View.GONE);
        }
    }

    /**
     * Raises the shared download counter first, so the count grows even when the URL turns out to
     * be empty and only the error toast is shown.
     */
    private void downloadFriendImage(final FriendData friendData) {
        int downloadCount = DownloadCounter.getInstance().getCount();
        downloadCount += 1;
        DownloadCounter.getInstance().setCount(downloadCount);

        if (StringUtils.isNotEmpty(friendData.getImageUrl())) {
            // The task receives the URL, the "download" mode and the extension captured by the
            // last showFriend call.
            new DownloadTask(DetailActivity.this, false)
                    .execute(friendData.getImageUrl(), "download", fileExtension);
            AnalyticsTracker.trackEvent(4, 2, "" + friendData.getNo());
            // Recording the number makes the next download tap for this item go through
            // showDownloadConfirmDialog.
            downloadedNos.add(friendData.getNo());
        } else {
            ToastHelper.show(getString(R.string.download_error), 500);
            LOG.log("downloadButton.download_url_error :: " + friendData);
        }

    }

    /**
     * Linear scan of downloadedNos; unboxing through intValue compares numbers by value rather
     * than by Integer identity.
     */
    final boolean isDownloaded(int contentNo) {
        for (Integer no : downloadedNos) {
            if (contentNo == no.intValue()) {
                return true;
            }
        }

        return false;
    }

    private void showFriend(final int position) {
        final FriendData data = pagerAdapter.friends.get(position);
        // The task button starts hidden and is shown again only for a game item with an Android
        // URL or a shop item with an action URL; other types keep the actionType left by an
        // earlier item.
        taskButton.setVisibility(View.GONE);

        if (StringUtils.equals(pagerAdapter.friends.get(position).getActionType(), "game")) {
            if (StringUtils.isNotEmpty(data.getActionAndroidUrl())) {
                taskButton.setVisibility(View.VISIBLE);
                taskImage.setImageResource(R.drawable.pic_app_view_game_ico);
                actionType = "game";
            }
        } else if (StringUtils.equals(pagerAdapter.friends.get(position).getActionType(), "shop")) {
            if (StringUtils.isNotEmpty(data.getActionUrl())) {
                taskButton.setVisibility(View.VISIBLE);
                taskImage.setImageResource(R.drawable.pic_app_view_store_ico);
                actionType = "shop";
            }
        }

        // Sharing and downloading both need an image, so both buttons follow whether the image URL
        // is non-empty.
        if (StringUtils.isNotEmpty(data.getImageUrl())) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(data.getImageUrl())) {
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
        }
        // The extra tools are reset before updateToolButtons decides again, so nothing shown for
        // the previous page stays visible.
        wallPaperButton.setVisibility(View.GONE);
        calendarButton.setVisibility(View.GONE);
        toolTipCalendar.setVisibility(View.GONE);

        for (int i = 0; i < data.getTags().length; i++) {
            if (StringUtils.equals(data.getTags()[i], "gif")) {
                wallPaperButton.setVisibility(View.VISIBLE);
            }
        }

        updateToolButtons(data.getTags(), data.getImageUrl());

        tagContainer.setVisibility(View.VISIBLE);
        if (data.getImageUrl() != null && data.getImageUrl().length() > 0) {
            // Takes everything after the last dot, e.g. an image URL ending in "photo.jpg" gives
            // "jpg"; with no dot, lastIndexOf returns -1 and the whole URL is used. An empty or
            // null URL leaves the previous value unchanged.
            fileExtension = data.getImageUrl().substring(data.getImageUrl().lastIndexOf('.') + 1, data.getImageUrl().length());
        }
        // Chips are rebuilt from scratch on every page change so the tags of earlier pages do not
        // accumulate.
        tagContainer.removeAllViews();
        if (data.getTags() != null) {
            for (int i = 0; i < data.getTags().length; i++) {
                TextView tagTextView = new TextView(DetailActivity.this);
                tagTextView.setText("#" + data.getTags()[i]);
                tagTextView.setGravity(17);
                tagTextView.setTextColor(0xffffffff);
                tagTextView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/volte.otf"));
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagTextView.setPadding(dpToPixels(5), dpToPixels(5), dpToPixels(5), dpToPixels(5));
                tagTextView.setLayoutParams(tagLayoutParams);

                tagContainer.addView(tagTextView);
                // The raw tag is stored on the view so one click handler can read it back and open
                // TagDetailActivity for that tag.
                tagTextView.setTag(data.getTags()[i]);
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DetailActivity.this, TagDetailActivity.class);
                        intent.putExtra("tag", (String) v.getTag());
                        startActivity(intent);
                    }
                });
            }
        }

        // Every listener below captures data, the item at this position, which replaces the
        // listeners bound in onCreate or by an earlier page.
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                toolTipShare.setVisibility(View.GONE);
                CachePrefs.getInstance().setShareToolTipShown(true);


                // Video items share a plain-text YouTube watch link built from the movie URL
                // value; image items go through a storage permission request and a "share"
                // download task.
                if (StringUtils.equals(data.getContentType(), "video")) {
                    Intent youtubeIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    youtubeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    youtubeIntent.setType("text/plain");
                    youtubeIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v="
                            + data.getMovieUrl());

                    AnalyticsTracker.trackEvent(3, 1, AnalyticsTracker.sectionLabel(getString(R.string.section_movie_title)));
                    startActivity(Intent.createChooser(youtubeIntent, "share"));
                } else {

                    if (data.getImageUrl().length() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionResult(boolean granted) {
                                        // Sharing an image counts as a download in
                                        // DownloadCounter, just like downloadFriendImage does.
                                        int downloadCount = DownloadCounter.getInstance().getCount();
                                        downloadCount += 1;
                                        DownloadCounter.getInstance().setCount(downloadCount);
                                        new DownloadTask(DetailActivity.this, false).execute(data.getImageUrl(), "share", fileExtension);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // An item already downloaded in this activity asks for
                                // confirmation first; otherwise it downloads right away.
                                if (isDownloaded(data.getNo())) {
                                    showDownloadConfirmDialog(data);
                                } else {
                                    downloadFriendImage(data);
                                }
                            }
                        });
                    }
                });


            }
        });

        taskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String linkUrl;
                if (StringUtils.equals(data.getActionType(), "shop")) {
                    linkUrl = data.getActionUrl();
                } else {
                    linkUrl = data.getActionAndroidUrl();
                }
                if (StringUtils.isNotEmpty(linkUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
                    // Tracks the actionType field, which holds the type set by the latest
                    // showFriend or loadRelatedFriends call.
                    AnalyticsTracker.trackEvent(3, 1, actionType);
                    startActivity(intent);
                }
            }
        });


        wallPaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean granted) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Unlike the listener bound in onCreate, this one passes the
                                // stored file extension to the task.
                                new DownloadTask(DetailActivity.this, false).execute(data.getImageUrl(), "wallpaper", fileExtension);
                            }
                        });
                    }
                });

            }
        });

        toolTipShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toolTipShare.setVisibility(View.GONE);
                CachePrefs.getInstance().setShareToolTipShown(true);
            }
        });


    }


    /**
     * Supplies one DetailPageFragment per item in friends and remembers each fragment it creates
     * by position, so the page listener can call onPageHidden and onPageShown on them.
     */
    private class FriendPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

        /**
         * Filled only by getItem; entries are overwritten when a position is created again and are
         * never removed here.
         */
        private SparseArray<androidx.fragment.app.Fragment> fragmentCache = new SparseArray<>(3);
        /**
         * Order matters: index 0 is the intent item and the pager positions, indicator dots and
         * currentPosition all index this same list.
         */
        private ArrayList<FriendData> friends = new ArrayList<>();

        public FriendPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return friends.size();
        }


        /**
         * Adding items does not refresh the pager; callers follow with notifyDataSetChanged.
         */
        public void addFriend(FriendData data) {
            friends.add(data);

        }

        public void addFriends(List<FriendData> datas) {
            friends.addAll(datas);
        }


        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            DetailPageFragment fragment = DetailPageFragment.newInstance(friends.get(position));
            fragmentCache.put(position, fragment);
            return fragment;
        }

        /**
         * Returns the fragment getItem last created for that position, or null if getItem has not
         * run for it yet.
         */
        androidx.fragment.app.Fragment cachedFragment(int position) {
            return fragmentCache.get(position);
        }


    }

    /**
     * Reads fresh metrics of the default display on each call; dpToPixels calls it for every
     * conversion.
     */
    private DisplayMetrics getDisplayMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Besides binding views, sets each tooltip from its stored flag and reads the "friend" extra,
     * so it must run before any code that uses friend.
     */
    private void findViews() {
        calendarButton = (RelativeLayout) findViewById(R.id.calendar_button);
        youtubeContainer = (LinearLayout) findViewById(R.id.youtube_container);
        detailBackButton = (RelativeLayout) findViewById(R.id.detail_back_button);
        taskImage = (ImageView) findViewById(R.id.task_image);
        viewPager = (ViewPager) findViewById(R.id.detail_view_pager);
        positionContainer = (LinearLayout) findViewById(R.id.position_container);
        shareButton = (LinearLayout) findViewById(R.id.share_button);
        wallPaperButton = (RelativeLayout) findViewById(R.id.wall_paper_button);
        downloadButton = (LinearLayout) findViewById(R.id.download_button);
        detailToolContainer = (LinearLayout) findViewById(R.id.detail_tool_container);
        tagContainer = (FlowLayout) findViewById(R.id.tag_container);
        taskButton = (RelativeLayout) findViewById(R.id.task_button);
        toolTipShare = (RelativeLayout) findViewById(R.id.tool_tip_share);
        toolTipShare.setVisibility(CachePrefs.getInstance().isShareToolTipShown() ? View.GONE : View.VISIBLE);
        toolTipCalendar = (RelativeLayout) findViewById(R.id.tool_tip_calendar);
        toolTipCalendar.setVisibility(CachePrefs.getInstance().isCalendarToolTipShown() ? View.GONE : View.VISIBLE);

        friend = (FriendData) getIntent().getSerializableExtra("friend");
    }

    /**
     * Without a related tag no request is made and the pager keeps only the intent item.
     */
    private void loadRelatedFriends() {
        if (StringUtils.isNotEmpty(friend.getRelatedTag())) {

            // The request result is parsed as FriendsBoxData and its items are filtered by
            // excludeCurrentFriend before they join the pager.
            ApiClient.getInstance().getService().getDetailContentData("1", friend.getRelatedTag(), AppSettings
                    .getInstance().getLanguage(), AppSettings
                    .getInstance().getDeviceId()).enqueue(new Callback<FriendsBoxData>() {
                @Override
                public void onFailure(Call<FriendsBoxData> call, Throwable t) {

                }

                @Override
                public void onResponse(Call<FriendsBoxData> call, Response<FriendsBoxData> response) {

                    if (response != null && response.body() != null) {

                        // Related items are appended after the intent item, so position 0 and
                        // currentPosition keep pointing at the same entries.
                        if (response.body().getFriendDatas().length > 0) {
                            pagerAdapter.addFriends(excludeCurrentFriend(response.body()));
                            pagerAdapter.notifyDataSetChanged();

                            // Repeats the task-button rules of showFriend for item 0, the intent
                            // item.
                            taskButton.setVisibility(View.GONE);
                            if (StringUtils.equals(pagerAdapter.friends.get(0).getActionType(), "game")) {
                                if (StringUtils.isNotEmpty(pagerAdapter.friends.get(0).getActionAndroidUrl())) {
                                    taskButton.setVisibility(View.VISIBLE);
                                    taskImage.setImageResource(R.drawable.pic_app_view_game_ico);
                                    actionType = "game";
                                }
                            } else if (StringUtils.equals(pagerAdapter.friends.get(0).getActionType(), "shop")) {
                                if (StringUtils.isNotEmpty(pagerAdapter.friends.get(0).getActionUrl())) {
                                    taskButton.setVisibility(View.VISIBLE);
                                    taskImage.setImageResource(R.drawable.pic_app_view_store_ico);
                                    actionType = "shop";
                                }
                            }
                        }

                        // Dots appear only when there is more than one page; with a single item
                        // they all stay as the layout defines them.
                        if (pagerAdapter.friends.size() > 1) {
                            for (int i = 0; i < pagerAdapter.friends.size(); i++) {
                                positionIndicators[i].setVisibility(View.VISIBLE);
                            }
                        }
                        // Refreshes the buttons and tags for item 0 straight away instead of
                        // waiting for a page change.
                        showFriend(0);


                    } else {
                        LOG.log("Error loadData :" + response);
                    }
                }
            });

        }
    }

    /**
     * Reports one view of the intent item; a null item or a negative content number is logged or
     * skipped without a request.
     */
    private void sendHitCount() {

        if (friend == null) {
            return;
        }


        int imageNo = friend.getNo();
        if (imageNo < 0) {
            LOG.log("fail_setHitCount :" + imageNo);
            return;
        }
        ApiClient.getInstance().getService().updateHitCount(imageNo, AppSettings.getInstance().getDeviceId())
                .enqueue(new Callback<UpdateHitResultInfo>() {
                    @Override
                    public void onFailure(Call<UpdateHitResultInfo> call, Throwable t) {
                        LOG.log("setHitCount_onFailure :" + friend.getNo());
                    }

                    @Override
                    public void onResponse(Call<UpdateHitResultInfo> call, Response<UpdateHitResultInfo> response) {

                        if (response != null && response.body() != null) {
                            // Logs an error when the result code is 1 or the message is anything
                            // but "OK"; a successful response otherwise causes no action.
                            if (response.body().getResultCode() == 1 || !StringUtils.equals(response.body().getResultMessage(), "OK")) {
                                LOG.log("setHitCount_error :" + response.body().getResultMessage());
                            }
                        } else {
                            LOG.log("setHitCount_error :" + response);
                        }

                    }
                });
    }

    /**
     * Video path: embeds a YouTube player fragment, shows the share button and tags, and hides the
     * download and calendar tools.
     */
    private void setupVideoPlayer() {
        youtubeContainer.setVisibility(View.VISIBLE);
        // Initialize YouTubePlayerFragment
        youTubeFragment = com.google.android.youtube.player.YouTubePlayerSupportFragment.newInstance();

        // Initialize YouTubePlayer
        youTubeFragment.initialize(getResources().getString(R.string.youtube_api_key
        ), new com.google.android.youtube.player.YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(com.google.android.youtube.player.YouTubePlayer.Provider provider,
                                                com.google.android.youtube.player.YouTubeInitializationResult result) {
                // Recoverable errors get the player library's own dialog with request code 1; any
                // other error is shown as a long toast with the result text.
                if (result.isUserRecoverableError()) {
                    result.getErrorDialog(DetailActivity.this, 1).show();
                } else {
                    String errorMessage = String.format(
                            "exampleapp: %s",
                            result.toString());
                    Toast.makeText(DetailActivity.this, errorMessage,
                            Toast.LENGTH_LONG).show();
                }

            }

            @Override
            public void onInitializationSuccess(com.google.android.youtube.player.YouTubePlayer.Provider provider,
                                                com.google.android.youtube.player.YouTubePlayer player, boolean wasRestored) {
                // Load the video
                player.loadVideo(friend.getMovieUrl());
            }
        });

        // Put the fragment
        androidx.fragment.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();

        // The player fragment replaces whatever sits in the container; the transaction commits
        // asynchronously.
        fragmentTransaction.replace(R.id.youtube_container,
                youTubeFragment);
        fragmentTransaction.commit();


        if (StringUtils.isNotEmpty(friend.getMovieUrl())) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }

        // A video has no image to download or turn into a calendar, so those tools are hidden
        // regardless of the calendar data.
        calendarButton.setVisibility(View.GONE);
        toolTipCalendar.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        detailToolContainer.setVisibility(View.VISIBLE);
        tagContainer.setVisibility(View.VISIBLE);
        tagContainer.removeAllViews();
        // Chips are built like in showFriend, but with trailing spaces, a fixed 28 dp height and a
        // 5 dp left margin instead of padding.
        if (friend.getTags() != null) {
            for (int i = 0; i < friend.getTags().length; i++) {
                TextView tagTextView = new TextView(DetailActivity.this);
                tagTextView.setText("#" + friend.getTags()[i]
                        + "   ");
                tagTextView.setGravity(17);
                tagTextView.setTextColor(0xffffffff);
                tagTextView.setTypeface(Typeface.createFromAsset(
                        getAssets(), "fonts/volte.otf"));
                tagTextView.setHeight(dpToPixels(28));
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
                LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                tagLayoutParams.setMargins(dpToPixels(5), 0, 0, 0);
                tagTextView.setLayoutParams(tagLayoutParams);

                tagContainer.addView(tagTextView);
                tagTextView.setTag(friend.getTags()[i]);
                tagTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DetailActivity.this, TagDetailActivity.class);
                        intent.putExtra("tag", (String) v.getTag());
                        startActivity(intent);
                    }
                });
            }
        }

        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                toolTipShare.setVisibility(View.GONE);
                CachePrefs.getInstance().setShareToolTipShown(true);


                // Shares a plain-text YouTube watch link built from the item's movie URL, after
                // logging the movie section in analytics.
                if (StringUtils.equals(friend.getContentType(), "video")) {
                    Intent youtubeIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    youtubeIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    youtubeIntent.setType("text/plain");
                    youtubeIntent.putExtra(Intent.EXTRA_TEXT, "http://www.youtube.com/watch?v="
                            + friend.getMovieUrl());

                    AnalyticsTracker.trackEvent(3, 1, AnalyticsTracker.sectionLabel(getString(R.string.section_movie_title)));
                    startActivity(Intent.createChooser(youtubeIntent, "share"));
                } else {

                    if (friend.getImageUrl().length() > 0) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                PermissionHelper.requestPermission(DetailActivity.this, Permission.STORAGE, new PermissionHelper.PermissionCallback() {
                                    @Override
                                    public void onPermissionResult(boolean granted) {
                                        new DownloadTask(DetailActivity.this, false).execute(friend.getImageUrl(), "share", fileExtension);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });

        // Records the movie screen view once the player setup has been started.
        AnalyticsTracker.trackEvent(3, 0, AnalyticsTracker.screenLabel("movie"));

    }

    /**
     * Requests the calendar for the current year and month; the result only influences whether
     * updateToolButtons can show the calendar button.
     */
    private void loadCalendar() {
        ApiClient.getInstance().getService().getCalendarList(AppUtil.getCurrentYear(), AppUtil.getCurrentMonth()).enqueue(new Callback<CalendarListResultData>() {
            @Override
            public void onFailure(Call<CalendarListResultData> call, Throwable t) {
                LOG.log("No Calendar data");
            }

            @Override
            public void onResponse(Call<CalendarListResultData> call, Response<CalendarListResultData> response) {
                if (response != null && response.body() != null) {
                    // A failed or empty response leaves calendarData as it was, so the calendar
                    // tool stays hidden if no data ever arrived.
                    calendarData = response.body().getThisMonthData();
                    // calendarDeviceData is taken directly from calendarData, so it is read only
                    // when calendarData is non-null.
                    calendarDeviceData = calendarData != null ? calendarData.getCalendarMobileData() : null;
                } else {
                    LOG.log("calendar_data_error :" + response);
                }
            }
        });
    }

    /**
     * Wraps the base context with the Typekit context wrapper before the activity is set up.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(com.tsengvn.typekit.TypekitContextWrapper.wrap(newBase));
    }


    /**
     * Flips the dots and the tool bar together; INVISIBLE keeps their layout space, so the page
     * does not shift when they are hidden.
     */
    public void toggleToolContainer() {
        if (positionContainer.getVisibility() == View.VISIBLE) {
            positionContainer.setVisibility(View.INVISIBLE);
            detailToolContainer.setVisibility(View.INVISIBLE);

        } else {
            positionContainer.setVisibility(View.VISIBLE);
            detailToolContainer.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Leaving with the back key marks both tooltips as seen, so findViews hides them on the next
     * visit.
     */
    @Override
    public void onBackPressed() {
        toolTipShare.setVisibility(View.GONE);
        CachePrefs.getInstance().setShareToolTipShown(true);

        toolTipCalendar.setVisibility(View.GONE);
        CachePrefs.getInstance().setCalendarToolTipShown(true);
        super.onBackPressed();
    }

    /**
     * Returns true without adding items, so the options menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
