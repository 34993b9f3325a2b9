/*
 * Shows the main content screen: a staggered grid of friend items paged from the server, a
 * toolbar, and a left drawer with sort options, tag links, character groups and info links. On
 * each resume, loadMenu fetches menu and environment data, rebuilds the drawer tag list and
 * URL-driven buttons, and requests the first page of friends if no grid adapter exists yet.
 * loadFriends builds or extends the FriendGridAdapter, and ScrollPageListener calls it again near
 * the end of the list. The fields page, loading and newMode are shared by every loader, refresh
 * and sort switch, so any reset must set page back to 1 before calling loadFriends(true). Push
 * setup, store-rating and push-setting dialogs, pinch-to-zoom column switching and
 * double-back-to-exit complete the screen.
 */
package com.torvovio.line.android.contents;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.baidu.android.pushservice.CustomPushNotificationBuilder;
import com.baidu.android.pushservice.PushManager;
import com.torvovio.line.android.contents.character.CharacterDetailActivity;
import com.torvovio.line.android.contents.entity.FcmStatData;
import com.torvovio.line.android.contents.entity.FriendBannerData;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsBoxData;
import com.torvovio.line.android.contents.entity.FriendsBoxMenu;
import com.torvovio.line.android.contents.entity.FriendsBoxStateCharacterTagData;
import com.torvovio.line.android.contents.entity.FriendsBoxStateEnvData;
import com.torvovio.line.android.contents.entity.FriendsBoxStateGroupData;
import com.torvovio.line.android.contents.entity.FriendsBoxStateMenuData;
import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.helper.PushSettingUtil;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.prefs.CachePrefs;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.prefs.PreferenceStore;
import com.torvovio.line.android.contents.search.TagSearchActivity;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import com.torvovio.line.android.contents.util.AppUtil;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.view.activity.QuickViewActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.iid.FirebaseInstanceId;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * FriendsBox 메인 스크린.
 */
public class FriendsBoxMainActivity extends BaseActivity implements MenuActionListener, View.OnClickListener {
    private static final Logger log = Logger.getLogger("FriendsBoxMainActivity");

    RecyclerView recyclerView;
    private MyStaggerLayoutManager layoutManager;
    SwipeRefreshLayout swipeRefresh;

    /**
     * First visible position of the first span, refreshed on each downward scroll and added to the
     * child count to decide whether the next page is needed.
     */
    private int visibleSpanOffset;
    /**
     * Despite its name, the scroll listener stores the layout manager's attached child count here,
     * not a position.
     */
    private int firstVisiblePosition;
    private long lastBackPressTime = 0L;
    /**
     * Next server page to request, sent as a string and starting at 1; it is incremented only
     * after a page that contains friends, and callers reset it to 1 before a reset load.
     */
    private int page = 1;
    LinearLayout errorView;
    TextView aboutFriends;
    LinearLayout appLogo;
    TextView storeFriends;
    TextView gameFriends;
    TextView openSource;
    TextView privacySource;
    TextView contentCopyright;
    TextView pushSetting;
    RelativeLayout menuButton;
    RelativeLayout shareButton;
    ImageView shareButtonImage;
    RelativeLayout searchButton;
    DrawerLayout drawerLayout;
    ScrollView leftDrawer;
    LinearLayout menuTagContainer;
    /**
     * Set when a friends request starts and cleared only after a page with at least one friend
     * arrives; while it is true the scroll listener starts no further page loads.
     */
    private boolean loading;
    private int lastVisiblePosition;
    /**
     * Menu data from the last valid menu response; openMenu builds the character groups from it,
     * and the quick view receives it.
     */
    private FriendsBoxStateMenuData menuData;
    /**
     * Environment data from the last valid menu response; the click handlers return early while it
     * is still null.
     */
    private FriendsBoxStateEnvData envData;
    private FriendGridAdapter adapter;
    ImageView menuCheckNew;
    ImageView menuCheckHot;
    RelativeLayout menuNew;
    RelativeLayout menuHot;
    /**
     * Display mode handed to the adapter: true for the "id" sort and false for the "hit" sort; a
     * page that carries banners also sets it to true.
     */
    private boolean newMode;
    RelativeLayout tagTitle;
    ImageView tagTitleArrow;
    ImageView menuDot;
    RelativeLayout quickMenuButton;
    LinearLayout rootLayout;
    Toolbar toolbar;
    RelativeLayout logoButton;
    TextView modeText;

    /**
     * Parallel to characterContainers: index i holds the arrow of group i, and both arrays are
     * re-created on each menu build.
     */
    ImageView[] characterTitleArrows;
    /**
     * Tag grids of the character groups, indexed by group; each group title stores its index as a
     * string tag and parses it back on click.
     */
    GridLayout[] characterContainers;
    View storeFriendsView;
    /**
     * Push flag reported by the server in the last successful status call, passed on to the push
     * dialog.
     */
    private boolean pushEnabled;

    ScaleGestureDetector scaleDetector;

    /**
     * Switches the grid between two columns and one column on a pinch gesture, allowing at most
     * one switch per gesture.
     */
    public class PinchZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        boolean scaling = false;

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A factor above 1 means the fingers are spreading; below 1 means they are pinching
            // together.
            float factor = detector.getScaleFactor();
            if (!scaling) {
                // Spreading in two-column mode goes to one column, and pinching in one-column mode
                // goes back to two; any other combination exits without changes.
                if (factor > 1 && layoutManager.getSpanCount() == 2) {
                    layoutManager.setSpanCount(1);
                } else if (!(factor < 1) || layoutManager.getSpanCount() != 1) {
                    return false;
                } else {
                    layoutManager.setSpanCount(2);
                }
                // Blocks further switches until onScaleBegin resets the flag, so one long pinch
                // cannot flip the column count back and forth.
                scaling = true;
                if (adapter != null) {
                    // Rebinds items from position 1 onward so they are re-measured for the new
                    // column width.
                    adapter.notifyItemRangeChanged(1, adapter.getItems().size());
                }
            }
            // Returning false tells ScaleGestureDetector the event was not handled, so it keeps
            // measuring the factor from the last handled point; the switch itself is guarded by
            // the scaling flag.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Each new gesture may switch columns once again.
            scaling = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Resources res = getResources();
        final String pkgName = getPackageName();
        setContentView(R.layout.activity_friends_box_main);
        initViews();
        initMode();
        // Push registration runs only when no token is stored, a network connection exists and the
        // country code is "CN"; the other conditions skip this block.
        if (StringUtils.isEmpty(PreferenceStore.getInstance().getPushToken()) && this.isNetworkConnected()
                && StringUtils.equals(AppSettings.getInstance().getCountryCode(), "CN")) {
            // Starts the Baidu push SDK with the "api_key" value read from the app's metadata.
            PushManager.startWork(getApplicationContext(),
                    0, AppUtil.getMetaValue(this, "api_key"));
            // The layout and view ids are looked up by name at runtime, so the notification layout
            // and its view names must stay as written here.
            CustomPushNotificationBuilder cBuilder = new CustomPushNotificationBuilder(
                    res.getIdentifier("notification_custom_builder", "layout", pkgName),
                    res.getIdentifier("notification_icon", "id", pkgName),
                    res.getIdentifier("notification_title", "id", pkgName),
                    res.getIdentifier("notification_text", "id", pkgName));
            cBuilder.setNotificationFlags(Notification.FLAG_AUTO_CANCEL);
            cBuilder.setNotificationDefaults(Notification.DEFAULT_VIBRATE);
            cBuilder.setStatusbarIcon(this.getApplicationInfo().icon);
            cBuilder.setLayoutDrawable(res.getIdentifier("simple_notification_icon", "drawable", pkgName));
            cBuilder.setNotificationSound(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "6").toString());
            // Registers the custom builder under id 1 with the push SDK.
            PushManager.setNotificationBuilder(this, 1, cBuilder);
        }

        // Checks after 500 ms whether to ask about push settings, once the screen has been
        // created; shouldShowPushDialog returns false when offline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (FriendsBoxMainActivity.this.shouldShowPushDialog()) {
                    PushSettingUtil.showPushDialog(FriendsBoxMainActivity.this, true);
                }
            }
        }, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the toolbar shows no option items; the
        // toolbar uses its own buttons.
        return true;
    }

    /**
     * Appends one clickable row per character tag of the group to the given grid and returns the
     * same grid; an empty tag array leaves it unchanged.
     */
    private GridLayout addCharacterTags(final GridLayout container, final FriendsBoxStateGroupData groupData) {
        if (groupData.getCharacterTags().length > 0) {
            for (int i = 0; i < groupData.getCharacterTags().length; i++) {
                final FriendsBoxStateCharacterTagData characterTagData = groupData.getCharacterTags()[i];
                final LinearLayout downLayout = new LinearLayout(this);
                downLayout.setOrientation(LinearLayout.HORIZONTAL);
                downLayout.setGravity(Gravity.CENTER_VERTICAL);
                // Each row gets 7 dp of bottom padding and a minimum width of 90 dp; the thumbnail
                // comes first and the upper-cased label follows it.
                downLayout.setPadding(0, 0, 0, DisplayHelper.getInstance().dpToPx(7f));
                downLayout.setMinimumWidth(DisplayHelper.getInstance().dpToPx(90f));

                final TextView tagText = new TextView(FriendsBoxMainActivity.this);
                final String tag = characterTagData.getTag();
                tagText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/volte.otf"));
                tagText.setText("  " + tag.toUpperCase());
                tagText.setTextColor(Color.BLACK);
                tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
                tagText.setLines(1);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.setMargins(DisplayHelper.getInstance().dpToPx(1f), 0, DisplayHelper.getInstance().dpToPx(4f), 0);
                tagText.setLayoutParams(textParams);
                final ImageView thumbImg = new ImageView(FriendsBoxMainActivity.this);
                LinearLayout.LayoutParams thumbParams = new LinearLayout.LayoutParams(
                        DisplayHelper.getInstance().dpToPx(35f),
                        DisplayHelper.getInstance().dpToPx(35f));
                thumbParams.setMargins(DisplayHelper.getInstance().dpToPx(2f), 0, 0, 0);
                // The thumbnail URL is the image base URL set by loadMenu plus the tag's relative
                // path, so the rows must be built after a menu response has set the base.
                String thumbImgUrl = ImageUrls.getBaseUrl() + characterTagData.getThumbImgUrl();
                thumbImg.setLayoutParams(thumbParams);
                thumbImg.setScaleType(ImageView.ScaleType.FIT_XY);
                com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> thumbUrl = com.bumptech.glide.Glide.with(thumbImg.getContext()).load(thumbImgUrl);
                // DATA caches the downloaded source bytes on disk, so rebuilding the drawer does
                // not fetch the thumbnails again.
                thumbUrl.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                thumbUrl.into(thumbImg);

                downLayout.addView(thumbImg);
                downLayout.addView(tagText);
                container.addView(downLayout);
                // The tag string is stored on the row itself, and the click listener reads it back
                // from the clicked view.
                downLayout.setTag(characterTagData.getTag());
                downLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent tagIntent = new Intent(FriendsBoxMainActivity.this, CharacterDetailActivity.class);
                        tagIntent.putExtra("tag", (String) view.getTag());
                        // Passes the whole tag data object as well as its tag string to the detail
                        // screen, then closes the drawer.
                        tagIntent.putExtra("characterStateData", characterTagData);
                        startActivity(tagIntent);
                        drawerLayout.closeDrawer(leftDrawer);
                    }
                });

            }
        }
        return container;
    }

    /**
     * Builds a drawer tag entry whose text is "# " plus the tag; updateCalendarMenu relies on this
     * prefix, because it searches for the exact text "# my calendar".
     */
    private TextView createTagView(String tag, final boolean calendarTag) {
        TextView tagText = new TextView(FriendsBoxMainActivity.this);
        tagText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/volte.otf"));
        tagText.setText("# " + tag);
        tagText.setTextColor(Color.BLACK);
        tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayHelper.getInstance().dpToPx(35f));
        textParams.setMargins(DisplayHelper.getInstance().dpToPx(10f), 0, 0, 0);
        tagText.setLayoutParams(textParams);
        tagText.setTag(tag);
        tagText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent tagIntent;
                // The calendar entry opens the calendar list with from_where 2 and clears the
                // calendar-new flag; any other tag opens the tag detail screen.
                if (calendarTag) {
                    tagIntent = new Intent(FriendsBoxMainActivity.this, CalendarListActivity.class);
                    tagIntent.putExtra("from_where", 2);
                    DownloadCounter.getInstance().setCalendarNew(false);
                } else {
                    tagIntent = new Intent(FriendsBoxMainActivity.this, TagDetailActivity.class);
                }
                tagIntent.putExtra("tag", (String) view.getTag());
                startActivity(tagIntent);
                drawerLayout.closeDrawer(leftDrawer);
            }
        });

        return tagText;
    }

    /**
     * Copies the page's friend array into a new list in server order; callers check that the array
     * is non-null first.
     */
    private ArrayList<FriendData> collectFriends(FriendsBoxData friendsBoxData) {
        ArrayList<FriendData> newFriends = new ArrayList<FriendData>();
        for (int i = 0; i < friendsBoxData.getFriendDatas().length; i++) {
            FriendData friend = friendsBoxData.getFriendDatas()[i];
            newFriends.add(friend);
        }
        return newFriends;
    }

    /**
     * Appends the page's banners to the caller's list instead of returning a new one.
     */
    private void collectBanners(FriendsBoxData friendsBoxData, ArrayList<FriendBannerData> newBanners) {
        for (int i = 0; i < friendsBoxData.getFriendBannerDatas().length; i++) {
            FriendBannerData friend = friendsBoxData.getFriendBannerDatas()[i];
            newBanners.add(friend);
        }
    }


    /**
     * Opens a link in an external viewer and does nothing for a null or empty link.
     */
    private void openExternalUrl(String link, int flag) {
        if (StringUtils.isEmpty(link)) {
            return;
        } else {
            // 외부 링크
            switch (flag) {
                case 0: {
                    AnalyticsTracker.track(0, 1,
                            this.getString(R.string.track_label_game));
                    break;
                }
                case 1: {
                    AnalyticsTracker.track(0, 1,
                            this.getString(R.string.track_label_store_navi));
                    break;
                }
                case 2: {
                    AnalyticsTracker.track(0, 1,
                            this.getString(R.string.track_label_store_menu));
                    break;
                }
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            startActivity(intent);
        }
    }

    /**
     * Requests page number page with the cached sort type and the current country and language.
     * With reset true, the adapter is cleared before the new items are added; with reset false,
     * they are appended.
     */
    private void loadFriends(final boolean reset) {
        String pageVal = String.valueOf(page);
        loading = true;
        final Call<FriendsBoxData> contentData = ApiClient.getInstance().getService().getContentData(pageVal, "all",
                CachePrefs.getInstance().getSortType(), AppSettings.getInstance().getCountryCode(),
                AppSettings.getInstance().getLanguageCode());
        AnalyticsTracker.track(0, 0,
                CachePrefs.getInstance().getSortType());
        // The load time is recorded when the request is sent, not when the response arrives.
        CachePrefs.getInstance().setLastLoadTime(System.currentTimeMillis());
        // Retrofit's Android callbacks run on the main thread, so the views can be changed
        // directly in onResponse and onFailure.
        contentData.enqueue(new Callback<FriendsBoxData>() {

            @Override
            public void onResponse(Call<FriendsBoxData> call, final Response<FriendsBoxData> response) {
                final FriendsBoxData friendsBoxData = response != null ? response.body() : null;
                // A null response or body counts as an error and shows the error view. A body with
                // no friends only stops the refresh spinner; page and loading stay unchanged, so
                // scroll paging stops.
                if (friendsBoxData != null) {
                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    swipeRefresh.setRefreshing(false);
                    if (friendsBoxData.getFriendDatas() != null && friendsBoxData.getFriendDatas().length > 0) {
                        page++;
                        // The first non-empty page creates the adapter with its banners. The
                        // spacing decoration is added only here, so each later page does not stack
                        // another one.
                        if (adapter == null) {
                            ArrayList<FriendBannerData> newBanners = new ArrayList<FriendBannerData>();
                            if (friendsBoxData.getFriendBannerDatas() != null
                                    && friendsBoxData.getFriendBannerDatas().length > 0) {
                                collectBanners(response.body(), newBanners);
                            }
                            adapter = new FriendGridAdapter(FriendsBoxMainActivity.this, collectFriends(response.body()), newBanners, newMode);
                            recyclerView.setAdapter(adapter);
                            GridSpacingDecoration itemDecoration = new GridSpacingDecoration(DisplayHelper.getInstance().dpToPx(2.5f), false);
                            recyclerView.addItemDecoration(itemDecoration);
                        } else {
                            ArrayList<FriendData> newFriends = collectFriends(response.body());
                            // A page that carries banners switches to newMode and passes the
                            // banners to the adapter before the friends are added.
                            if (response.body().getFriendBannerDatas() != null && response.body().getFriendBannerDatas().length != 0) {
                                ArrayList<FriendBannerData> newBanners = new ArrayList<FriendBannerData>();
                                collectBanners(response.body(), newBanners);
                                newMode = true;
                                adapter.addBanners(newFriends, newMode, newBanners);
                            }
                            if (reset) {
                                adapter.clear();
                            }
                            adapter.addFriends(newFriends, newMode);
                            if (reset) {
                                adapter.notifyDataSetChanged();
                            } else {
                                // Notifies only the appended range: for example, 40 items after
                                // adding 20 friends gives the range 20 to 40.
                                adapter.notifyItemsAdded(adapter.getItems().size() - newFriends.size(), adapter.getItems().size());
                            }
                        }
                        // Cleared only on this path; empty pages, error bodies and failures leave
                        // it set.
                        loading = false;
                    }
                } else {
                    log.error("Error updateGridView :" + response);
                    swipeRefresh.setRefreshing(false);
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FriendsBoxData> call, Throwable t) {
                // On a network failure the spinner stops and the error view replaces the grid;
                // tapping the error view retries.
                swipeRefresh.setRefreshing(false);
                recyclerView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Loads the next page of friends during a downward scroll once the end of the list is within
     * one screen.
     */
    public class ScrollPageListener extends RecyclerView.OnScrollListener {
        int scrollDistance = 0;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int i, int dy) {
            // Sums all vertical movement; the paging check below does not use it.
            scrollDistance += dy;

            // load the next page when scrolled near the end
            if (dy > 0) {
                firstVisiblePosition = layoutManager.getChildCount();
                lastVisiblePosition = layoutManager.getItemCount();

                // Passing null makes the layout manager allocate a new array with one entry per
                // span; only the first span's entry is used.
                int[] lastSpanOffsets = layoutManager.findFirstVisibleItemPositions((int[])null);

                if (lastSpanOffsets != null && lastSpanOffsets.length > 0) {
                    visibleSpanOffset = lastSpanOffsets[0];
                }

                if (!loading) {
                    // Loads once child count plus first visible position reaches the item count:
                    // for example, 8 children + position 32 >= 40 items loads page 2, while
                    // position 30 gives 38 and waits.
                    if((firstVisiblePosition + visibleSpanOffset) >= lastVisiblePosition){
                        FriendsBoxMainActivity.this.loadFriends(false);
                    }

                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the temporary file whose path is kept in CachePrefs, and clears the stored path
        // only after the file was found and deleted.
        String fileName = CachePrefs.getInstance().getTempFilePath();
        if (!(fileName.length() <= 0)) {
            File fileDel = new File(fileName);
            if (fileDel.exists()) {
                fileDel.delete();
                CachePrefs.getInstance().setTempFilePath("");
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When AppUtil reports a refresh is due, an existing grid is reloaded from page 1, and the
        // list and app bar return to the top.
        if (AppUtil.shouldRefresh()) {
            if (adapter != null) {
                page = 1;
                loadFriends(true);
            }
            recyclerView.scrollToPosition(0);
            ((AppBarLayout) findViewById(R.id.appBar)).setExpanded(true);
        }
        // Runs on every resume. A successful menu response also calls loadFriends(false) while no
        // grid exists yet.
        loadMenu();
        // ask for a store rating once
        if (DownloadCounter.getInstance().getDownloadCount() > 2 && !DownloadCounter.getInstance().isRatingShown()
                && !StringUtils.equals(AppSettings.getInstance().getCountryCode(), "CN")) {
            DownloadCounter.getInstance().setRatingShown(true);
            com.afollestad.materialdialogs.MaterialDialog.Builder ratingDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(this);
            ratingDialog.title(R.string.command_market_popup_title);
            ratingDialog.content(R.string.command_market_popup_desc);
            ratingDialog.positiveText("OK");
            ratingDialog.positiveColor(Color.parseColor("#11c473"));
            ratingDialog.onPositive(new com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
                    Uri uri = Uri.parse("market://details?id=com.torvovio.line.android.contents");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                }
            });
            ratingDialog.show();
        }
    }

    /**
     * Binds every view, registers this activity as the shared click handler, and sets up the
     * drawer listener, touch handling, layout manager, scroll paging and pull-to-refresh; onCreate
     * calls it right after setContentView.
     */
    private void initViews() {
        errorView = (LinearLayout) findViewById(R.id.error_view);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.masonry_grid);

        // Change animations run for 700 ms, so the pinch column switch is animated; without pinch
        // zoom the animator is removed entirely below.
        recyclerView.getItemAnimator().setChangeDuration(700);

        aboutFriends = (TextView) findViewById(R.id.about_friends);
        appLogo = (LinearLayout) findViewById(R.id.app_logo);
        storeFriends = (TextView) findViewById(R.id.store_friends);
        gameFriends = (TextView) findViewById(R.id.game_friends);
        openSource = (TextView) findViewById(R.id.open_source);
        privacySource = (TextView) findViewById(R.id.privacy_source);
        contentCopyright = (TextView) findViewById(R.id.content_copyright);
        pushSetting = (TextView) findViewById(R.id.push_setting);
        menuButton = (RelativeLayout) findViewById(R.id.toolbar_menu_button);
        shareButton = (RelativeLayout) findViewById(R.id.toolbar_share_button);
        shareButtonImage = (ImageView) findViewById(R.id.toolbar_share_button_img);
        searchButton = (RelativeLayout) findViewById(R.id.toolbar_search_button);
        menuDot = (ImageView) findViewById(R.id.toolbar_menu_dot);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        leftDrawer = (ScrollView) findViewById(R.id.left_drawer);

        menuTagContainer = (LinearLayout) findViewById(R.id.menu_tag_container);

        storeFriendsView = findViewById(R.id.store_friends_view);

        menuCheckNew = (ImageView) findViewById(R.id.menu_check_new);
        menuCheckHot = (ImageView) findViewById(R.id.menu_check_hot);

        modeText = (TextView) findViewById(R.id.mode_text);

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        menuNew = (RelativeLayout) findViewById(R.id.menu_new);
        menuHot = (RelativeLayout) findViewById(R.id.menu_hot);

        tagTitleArrow = (ImageView) findViewById(R.id.tag_title_arrow);
        quickMenuButton = (RelativeLayout) findViewById(R.id.quick_menu_btn);

        tagTitle = (RelativeLayout) findViewById(R.id.tag_title);
        logoButton = (RelativeLayout) findViewById(R.id.logo_button);
        TextView error_text = (TextView) findViewById(R.id.error_text);

        aboutFriends.setOnClickListener(this);
        appLogo.setOnClickListener(this);

        pushSetting.setOnClickListener(this);
        storeFriends.setOnClickListener(this);
        gameFriends.setOnClickListener(this);
        openSource.setOnClickListener(this);
        privacySource.setOnClickListener(this);
        contentCopyright.setOnClickListener(this);
        errorView.setOnClickListener(this);

        menuNew.setOnClickListener(this);
        menuHot.setOnClickListener(this);

        menuButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        quickMenuButton.setOnClickListener(this);
        tagTitle.setOnClickListener(this);
        logoButton.setOnClickListener(this);
        modeText.setOnClickListener(this);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            // Scrolls the drawer to the bottom when new tags exist and a menu dot id has been
            // stored, or when the calendar is new, so the marked entries at the end of the tag
            // list are in view.
            public void onDrawerOpened(View view) {       // Drawer Opened
                // Java gives && higher priority than ||, so the calendar flag alone is enough to
                // scroll.
                if(DownloadCounter.getInstance().getNewTags().size() > 0 && DownloadCounter.getInstance().getMenuDotId() >= 0
                        || DownloadCounter.getInstance().isCalendarNew()) {
                    leftDrawer.fullScroll(View.FOCUS_DOWN);
                }

            }

            public void onDrawerClosed(View view) {       // Drawer Closed
                // Closing the drawer clears the new-tag marks and reloads the menu, so the dot
                // rows are rebuilt as plain tags; the calendar-new flag is cleared in every case.
                if(DownloadCounter.getInstance().getNewTags().size() > 0 && DownloadCounter.getInstance().getMenuDotId() >= 0){
                    DownloadCounter.getInstance().clearNewTags();
                    loadMenu();
                }
                DownloadCounter.getInstance().setCalendarNew(false);
            }

            public void onDrawerStateChanged(int action) {

            }
        });
        // With pinch zoom on, touches are passed to the scale detector as well; with it off, the
        // item animator is removed.
        if (Placeholders.pinchZoomEnabled) {
            scaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consumes touches while a refresh is running, so the grid can neither scroll
                    // nor change column count until the load finishes.
                    if (FriendsBoxMainActivity.this.swipeRefresh.isRefreshing()) {
                        return true;
                    }
                    if (event.getAction() != 8) {
                        scaleDetector.onTouchEvent(event);
                    }

                    // Returning false lets RecyclerView handle the same touch, so scrolling and
                    // item clicks keep working during pinch detection.
                    return false;
                }
            });
        } else {
            recyclerView.setItemAnimator(null);
        }
        // Starts with two vertical columns; PinchZoomListener switches between one and two.
        layoutManager = new MyStaggerLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollPageListener());

        rootLayout = (LinearLayout) findViewById(R.id.rl);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
        }

        // Pull-to-refresh reloads page 1 when a grid exists; before the first page has loaded, the
        // activity restarts itself with its own intent.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (adapter != null) {
                    page = 1;
                    loadFriends(true);
                } else {
                    Intent intent = getIntent();
                    finish();
                    startActivity(intent);
                }
            }
        });
        if (StringUtils.equals("DEV", "REAL")) {
            modeText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the dot when the server's menu dot id is newer than the stored one, or while the
     * calendar is new: for example, server 5 against stored 3 shows it, and tapping the menu
     * stores 5. envData must be non-null.
     */
    private boolean shouldShowMenuDot() {
        final boolean check = envData.getMenuDotId() > DownloadCounter.getInstance().getMenuDotId();
        return DownloadCounter.getInstance().isCalendarNew() ? true : check;
    }

    /**
     * Counts as online only when an active network exists and is connected; with no active network
     * it returns false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    /**
     * @return true when the network is up and no push token is stored or it differs from the current Firebase token
     */
    private boolean shouldShowPushDialog() {
        if (!isNetworkConnected()) {
            return false;
        }

        String registrationNumber = PreferenceStore.getInstance().getPushToken();
        if (StringUtils.isEmpty(registrationNumber)) {
            return true;
        }
        // StringUtils.equals treats two nulls as equal, so a null Firebase token with a non-empty
        // stored token counts as different and returns true.
        return !StringUtils.equals(
                FirebaseInstanceId.getInstance().getToken(),
                PreferenceStore.getInstance().getPushToken());

    }

    /**
     * Asks the server for this device's push state, using country, upper-cased language, stored
     * token and platform, then opens the push dialog preset to the server's value; a failure is
     * ignored, and a missing body is only logged.
     */
    private void fetchPushStatus() {
        Call<FcmStatData> call = ApiClient.getInstance().getService().showFcmStat(AppSettings.getInstance().getCountryCode(),
                AppSettings.getInstance().getLocale().getLanguage().toUpperCase(), PreferenceStore.getInstance().getPushToken(), "android");
        call.enqueue(new Callback<FcmStatData>() {
            public void onResponse(Call<FcmStatData> call, Response<FcmStatData> response) {
                if (response != null && response.body() != null && response.body().getFcmRegisterInfo() != null) {
                    pushEnabled = response.body().getFcmRegisterInfo().isPushYn();
                    FriendsBoxMainActivity.log.debug("push registration_id : [redacted]");
                    PushSettingUtil.showPushDialog(FriendsBoxMainActivity.this, pushEnabled);
                    return;
                }
                FriendsBoxMainActivity.log.error("Error showPushSetDialog :" + response);
            }

            public void onFailure(Call<FcmStatData> call, Throwable t) {

            }
        });
    }

    /**
     * The drawer's character area is emptied and rebuilt from menuData on each open, so repeated
     * opens do not duplicate groups; with no menu data it stays empty.
     */
    private void openMenu() {
        AnalyticsTracker.track(0, 1,
                this.getString(R.string.track_label_menu));
        drawerLayout.openDrawer(Gravity.START);
        rootLayout.removeAllViews();

        buildCharacterGroups();
    }

    /**
     * Shares the app's store link as plain text through the system chooser; the link depends on
     * the stored country code.
     */
    private void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setType("text/plain");
        // Add data to the intent, the receiving app will decide what to do with it.
        final String appLinkUrl;
        String countryCode = AppSettings.getInstance().getCountryCode();
        if (StringUtils.equals(countryCode, "CN")) {
            appLinkUrl = "http://zhushou.360.cn/detail/index/soft_id/3872726";
        } else {
            appLinkUrl = "http://play.google.com/store/apps/details?id=com.torvovio.line.android.contents";
        }
        sendIntent.putExtra(Intent.EXTRA_TEXT, appLinkUrl);
        AnalyticsTracker.track(0, 1,
                this.getString(R.string.track_label_share));
        startActivity(Intent.createChooser(sendIntent, "share"));
    }

    /**
     * Shows the "my calendar" drawer entry only while the calendar directory contains files, and
     * removes it otherwise. A null listing (missing directory) counts as empty.
     */
    private void updateCalendarMenu() {
        File calendarDirectory = new File(BaseApplication.calendarDirectory);
        File[] fileList = calendarDirectory.listFiles();
        boolean calendarExist = false;
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < menuTagContainer.getChildCount(); i++) {
                // Children that are not TextViews, such as the dot rows, throw on the cast and are
                // skipped by the empty catch.
                try {
                    TextView childView = (TextView) menuTagContainer.getChildAt(i);
                    if (childView != null) {
                        if (StringUtils.equals(childView.getText(), "# my calendar")) {
                            calendarExist = true;
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Not TextView
                }
            }
            // A new calendar gets a row with a 20 dp "new" icon pulled left by negative margins;
            // otherwise the plain entry is added.
            if (!calendarExist) {
                if (DownloadCounter.getInstance().isCalendarNew()) {
                    LinearLayout downLayout = new LinearLayout(this);
                    downLayout.setOrientation(LinearLayout.HORIZONTAL);
                    final ImageView menuDotTag = new ImageView(FriendsBoxMainActivity.this);
                    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams
                            (DisplayHelper.getInstance().dpToPx(20f),
                                    DisplayHelper.getInstance().dpToPx(20f));
                    dotParams.setMargins(DisplayHelper.getInstance().dpToPx(-15f), 0, DisplayHelper.getInstance().dpToPx(-5f), 0);
                    menuDotTag.setLayoutParams(dotParams);
                    menuDotTag.setScaleType(ImageView.ScaleType.FIT_XY);
                    com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> menuDotResource = com.bumptech.glide.Glide.with(menuDotTag.getContext())
                            .load(Integer.valueOf(R.drawable.pic_app_main_menu_ico_new));
                    menuDotResource.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                    menuDotResource.into(menuDotTag);
                    downLayout.addView(menuDotTag);
                    downLayout.addView(createTagView("my calendar", true));
                    menuTagContainer.addView(downLayout);
                } else {
                    menuTagContainer.addView(createTagView("my calendar", true));
                }
            }
        } else {
            //로컬 파일에 없음.
            for (int i = 0; i < menuTagContainer.getChildCount(); i++) {
                try {
                    TextView childView = (TextView) menuTagContainer.getChildAt(i);
                    if (childView != null) {
                        if (StringUtils.equals(childView.getText(), "# my calendar")) {
                            menuTagContainer.removeView(childView);
                            break;
                        }
                    }
                } catch (Exception e) {
                    // Not TextView
                }
            }
        }
    }

    /**
     * Inflates one collapsible section per character group into rootLayout, filling each section's
     * grid through addCharacterTags.
     */
    private void buildCharacterGroups() {
        final FriendsBoxStateMenuData menu = menuData;
        if (menu != null && menu.getCharaterGroup() != null && menu.getCharaterGroup().length >= 0) {

            characterContainers = new GridLayout[menuData.getCharaterGroup().length];
            characterTitleArrows = new ImageView[menuData.getCharaterGroup().length];


            for (int i = 0; i < menuData.getCharaterGroup().length; i++) {

                LayoutInflater vi = (LayoutInflater) getApplicationContext().getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View groupLayout = vi.inflate(R.layout.layout_charater_group, null);
                RelativeLayout charactorTitle = (RelativeLayout) groupLayout.findViewById(R.id.character_title);
                // The group index is stored as a string and parsed back on click to find that
                // group's grid and arrow in the field arrays.
                charactorTitle.setTag(i + "");
                TextView characterTitle = (TextView) groupLayout.findViewById(R.id.character_title_text);
                characterTitle.setText(menuData.getCharaterGroup()[i].getGroupTitle());

                characterContainers[i] = (GridLayout) groupLayout.findViewById(R.id.menu_character_container);
                characterTitleArrows[i] = (ImageView) groupLayout.findViewById(R.id.character_title_arrow);
                characterContainers[i] = addCharacterTags(characterContainers[i], menuData.getCharaterGroup()[i]);

                charactorTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int charactorIndex = Integer.parseInt((String)view.getTag());
                        if((characterContainers[charactorIndex]) == null){
                            return;
                        }
                        // Each tap toggles the group's grid between visible and gone, with the
                        // arrow image swapped to match.
                        if((characterContainers[charactorIndex]).getVisibility() == View.VISIBLE){
                            characterTitleArrows[charactorIndex].setImageResource(R.drawable.pic_app_left_menu_open);
                            characterContainers[charactorIndex].setVisibility(View.GONE);
                        } else {
                            characterTitleArrows[charactorIndex].setImageResource(R.drawable.pic_app_left_menu_close);
                            characterContainers[charactorIndex].setVisibility(View.VISIBLE);
                        }
                    }
                });

                rootLayout.addView(groupLayout);

            }
        }
    }

    /**
     * Loads menu and environment data, rebuilds the tag list, applies the URL settings, and then
     * requests the first page of friends while no grid exists.
     */
    private void loadMenu() {
        final Call<FriendsBoxMenu> postOffice = ApiClient.getInstance().getService()
                .getMenuListData(AppSettings.getInstance().getCountryCode(), AppSettings.getInstance().getLanguageCode());
        postOffice.enqueue(new Callback<FriendsBoxMenu>() {

            @Override
            public void onResponse(Call<FriendsBoxMenu> call, Response<FriendsBoxMenu> response) {
                // A missing body or missing state data goes to the error branch below; missing
                // menu or environment data inside it shows the error view as well.
                final FriendsBoxMenu menuData = response != null ? response.body() : null;
                if (menuData != null && menuData.getFriendsBoxStateData() != null) {

                    FriendsBoxMainActivity.this.menuData = menuData.getFriendsBoxStateData().getFriendsBoxStateMenuData();
                    FriendsBoxMainActivity.this.envData = menuData.getFriendsBoxStateData().getFriendsBoxStateEnvData();
                    if (FriendsBoxMainActivity.this.menuData == null || FriendsBoxMainActivity.this.envData == null) {
                        log.error("Error setMenu2 :" + response);
                        errorView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        return;
                    }
                    // The tag list is cleared before it is refilled, so repeated loads on each
                    // resume do not duplicate entries.
                    menuTagContainer.removeAllViews();
                    if (FriendsBoxMainActivity.this.menuData.getMenuTagDatas() != null
                            && FriendsBoxMainActivity.this.menuData.getMenuTagDatas().length > 0) {
                        // The stored menu tags are replaced with this response's tags, in server
                        // order.
                        DownloadCounter.getInstance().clearMenuTags();
                        for (int i = 0; i < FriendsBoxMainActivity.this.menuData.getMenuTagDatas().length; i++) {
                            menuTagContainer.addView(createTagView(FriendsBoxMainActivity.this.menuData.getMenuTagDatas()[i].getTag(), false));
                            DownloadCounter.getInstance().addMenuTag(FriendsBoxMainActivity.this.menuData.getMenuTagDatas()[i].getTag());
                        }
                    }
                    // Saved tags are appended after the server tags; a saved tag that is also in
                    // the new tags gets a row with a "new" icon.
                    if(DownloadCounter.getInstance().getSavedTags().size() > 0){
                        // A saved tag found in the excluded list is skipped, and later saved tags
                        // are still added.
                        searchStackLoop:
                        for (String savedTag : DownloadCounter.getInstance().getSavedTags()) {
                            if(hasMatchingTag(savedTag)){
                                continue searchStackLoop;
                            }
                            boolean savedTagExist = false;
                            if (DownloadCounter.getInstance().getNewTags().size() > 0) {
                                for (String newTag : DownloadCounter.getInstance().getNewTags()) {
                                    if (StringUtils.equals(savedTag, newTag)) {
                                        savedTagExist = true;
                                        LinearLayout downLayout = new LinearLayout(FriendsBoxMainActivity.this);
                                        downLayout.setOrientation(LinearLayout.HORIZONTAL);
                                        final ImageView menuDotTag = new ImageView(FriendsBoxMainActivity.this);
                                        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams
                                                (DisplayHelper.getInstance().dpToPx(20f),
                                                        DisplayHelper.getInstance().dpToPx(20f));
                                        dotParams.setMargins(DisplayHelper.getInstance().dpToPx(-15f), 0, DisplayHelper.getInstance().dpToPx(-5f), 0);
                                        menuDotTag.setLayoutParams(dotParams);
                                        menuDotTag.setScaleType(ImageView.ScaleType.FIT_XY);
                                        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> menuDotResource = com.bumptech.glide.Glide.with(menuDotTag.getContext())
                                                .load(Integer.valueOf(R.drawable.pic_app_main_menu_ico_new));
                                        menuDotResource.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
                                        menuDotResource.into(menuDotTag);
                                        downLayout.addView(menuDotTag);
                                        downLayout.addView(createTagView(savedTag, false));
                                        menuTagContainer.addView(downLayout);
                                    }
                                }
                            }
                            if (!savedTagExist) {
                                menuTagContainer.addView(createTagView(savedTag, false));
                            }
                        }
                    }

                    // Runs after the tag list is rebuilt, since removeAllViews above also removed
                    // any calendar entry.
                    updateCalendarMenu();


                    // 메뉴에 탭 업데이트 종료
                    if (FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData() != null &&
                            StringUtils.isNotEmpty(FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData().getPicImage())) {
                        // Later thumbnail URLs are built from this base; an empty value keeps the
                        // previous base.
                        ImageUrls.setBaseUrl(FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData().getPicImage());
                    }
                    if (FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData() != null &&
                            StringUtils.isNotEmpty(FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData().getStoreUrl())) {
                        // A store URL turns the toolbar share button into a store button and shows
                        // the store entry; without one, the button shares the app link.
                        shareButtonImage.setImageResource(R.drawable.pic_app_main_store_ico);
                        storeFriends.setVisibility(View.VISIBLE);
                    } else {
                        shareButtonImage.setImageResource(R.drawable.pic_app_main_share_ico);
                        storeFriends.setVisibility(View.GONE);
                    }
                    if (FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData() != null &&
                            StringUtils.isNotEmpty(FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData().getGameLink())) {
                        gameFriends.setVisibility(View.VISIBLE);
                    } else {
                        gameFriends.setVisibility(View.GONE);
                    }

                    // The container of the store and game entries is shown only while at least one
                    // of them is visible.
                    if (gameFriends.getVisibility() == View.VISIBLE || storeFriends.getVisibility() == View.VISIBLE) {
                        storeFriendsView.setVisibility(View.VISIBLE);
                    } else {
                        storeFriendsView.setVisibility(View.GONE);
                    }
                    // The first page is requested only after the menu has set the image base URL
                    // and only while no grid exists; later pages come from scrolling or refresh.
                    if (adapter == null) {
                        loadFriends(false);
                    }
                    if (FriendsBoxMainActivity.this.envData.getFriendsBoxStateUrlData() != null && shouldShowMenuDot()) {
                        menuDot.setVisibility(View.VISIBLE);
                        // Scrolls the drawer back to the top whenever the menu dot is shown.
                        leftDrawer.setScrollY(0);
                    } else {
                        menuDot.setVisibility(View.GONE);
                    }
                } else {
                    log.error("Error setMenu1 :" + response);
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<FriendsBoxMenu> call, Throwable t) {
                errorView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });


    }

    /**
     * Returns true when the saved tag equals any excluded tag; loadMenu then leaves that tag out.
     */
    private boolean hasMatchingTag(String savedTag) {
        boolean matchingTag = false;
        for (String newTag : DownloadCounter.getInstance().getExcludedTags()) {
            if (StringUtils.equals(savedTag, newTag)) {
                matchingTag = true;
            }
        }
        return matchingTag;
    }

    /**
     * Each launch starts in newest mode with sort type "id", whatever sort was cached before.
     */
    private void initMode() {
        newMode = true;
        CachePrefs.getInstance().setSortType("id");
    }

    @Override
    public void onMenuOpen() {
        openMenu();
    }

    @Override
    public void onShare() {
        shareApp();
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise two presses within 2000 ms exit.
        final DrawerLayout drawer = drawerLayout;
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            long curTime = System.currentTimeMillis();
            long gapTime = curTime - lastBackPressTime;

            // A gap between 0 and 2000 ms inclusive exits, so a press 1500 ms after the toast
            // exits and one 2500 ms after restarts the timer. The initial 0 makes the first press
            // always show the toast, and a negative gap from a clock change does too.
            if (0 <= gapTime && 2000 >= gapTime) {
                super.onBackPressed();
            } else {
                lastBackPressTime = curTime;
                Toast.makeText(getApplicationContext(), getString(R.string.back_repeat),
                        Toast.LENGTH_SHORT).show();
            }
        }

    }


    @Override
    public void onClick(View view) {
        // Cases that open a screen set intent and break to the shared startActivity at the end;
        // every other case returns on its own.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.menu_button:
            case R.id.toolbar_menu_button: {
                // Opening the menu while the dot shows stores the server's dot id, so
                // shouldShowMenuDot stays false until the server sends a higher id.
                if (menuDot.getVisibility() == View.VISIBLE && envData != null) {
                    menuDot.setVisibility(View.GONE);
                    DownloadCounter.getInstance().setMenuDotId(envData.getMenuDotId());
                }
                openMenu();
                return;
            }
            case R.id.logo_button:
                recyclerView.smoothScrollToPosition(0);
                return;
            case R.id.share_button:
            case R.id.toolbar_share_button: {
                if (envData == null) {
                    return;
                }
                // Without a store URL the button shares the app; with one, it opens the store with
                // analytics flag 1.
                if (envData.getFriendsBoxStateUrlData() == null
                        || StringUtils.isEmpty(envData.getFriendsBoxStateUrlData().getStoreUrl())) {
                    shareApp();
                } else {
                    openExternalUrl(envData.getFriendsBoxStateUrlData().getStoreUrl(), 1);
                }
                return;
            }
            case R.id.store_friends: {
                if (envData == null) {
                    return;
                }
                openExternalUrl(envData.getFriendsBoxStateUrlData().getStoreUrl(), 2);
                return;
            }
            case R.id.about_friends:
            case R.id.app_logo: {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example"));
                break;
            }
            case R.id.toolbar_search_button: {
                intent = new Intent(this, TagSearchActivity.class);
                break;
            }
            case R.id.open_source: {
                intent = new Intent(this, OpenSourceActivity.class);
                break;
            }
            case R.id.content_copyright: {
                if (envData == null || envData.getFriendsBoxStateUrlData() == null) {
                    return;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title",
                        this.getString(R.string.content_copyright));
                intent.putExtra("web_url", envData.getFriendsBoxStateUrlData().getCopyright());
                break;
            }
            case R.id.privacy_source: {
                if (envData == null || envData.getFriendsBoxStateUrlData() == null) {
                    return;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("web_title",
                        this.getString(R.string.privacy_title));
                intent.putExtra("web_url", envData.getFriendsBoxStateUrlData().getPrivacy());
                break;
            }
            // Tapping the error view retries page 1 when a grid exists; otherwise it restarts the
            // activity, which loads the menu again.
            case R.id.error_view: {
                if (adapter != null) {
                    page = 1;
                    loadFriends(true);
                } else {
                    Intent intentRecreate = getIntent();
                    startActivity(intentRecreate);
                    finish();
                }
                return;
            }
            case R.id.push_setting: {
                // Copies the Firebase token into preferences if none is stored yet, then after 500
                // ms fetches the push status, but only if a token is stored by then.
                if (StringUtils.isEmpty(PreferenceStore.getInstance().getPushToken())
                        && StringUtils.isNotEmpty(FirebaseInstanceId.getInstance().getToken())) {
                    PreferenceStore.getInstance().setPushToken(FirebaseInstanceId.getInstance().getToken());
                }
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (StringUtils.isNotEmpty(PreferenceStore.getInstance().getPushToken())) {
                            fetchPushStatus();
                        }
                    }
                }, 500);

                return;
            }
            // Switching sort resets page to 1 and reloads from scratch, then scrolls to the top
            // 500 ms later so the list is reset first.
            case R.id.menu_hot: {
                CachePrefs.getInstance().setSortType("hit");
                page = 1;
                newMode = false;
                loadFriends(true);
                drawerLayout.closeDrawer(leftDrawer);
                menuCheckNew.setVisibility(View.GONE);
                menuCheckHot.setVisibility(View.VISIBLE);
                final Handler menuHandler = new Handler();
                menuHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 500);
                return;
            }
            case R.id.menu_new: {
                CachePrefs.getInstance().setSortType("id");
                page = 1;
                newMode = true;
                loadFriends(true);
                drawerLayout.closeDrawer(leftDrawer);
                menuCheckNew.setVisibility(View.VISIBLE);
                menuCheckHot.setVisibility(View.GONE);
                final Handler menuHandler = new Handler();
                menuHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 500);
                return;
            }
            case R.id.quick_menu_btn:
                if (errorView.getVisibility() == View.VISIBLE) {
                    return;
                }
                openQuickView();
                return;
            case R.id.tag_title:
                if (menuTagContainer.getVisibility() == View.VISIBLE) {
                    tagTitleArrow.setImageResource(R.drawable.pic_app_left_menu_open);
                    menuTagContainer.setVisibility(View.GONE);
                } else {
                    tagTitleArrow.setImageResource(R.drawable.pic_app_left_menu_close);
                    menuTagContainer.setVisibility(View.VISIBLE);
                }
                return;
            case R.id.mode_text:
                final com.afollestad.materialdialogs.MaterialDialog.Builder dialogBuilder = new com.afollestad.materialdialogs.MaterialDialog.Builder(FriendsBoxMainActivity.this);
                dialogBuilder.title("Select Country");
                dialogBuilder.items(R.array.country_list);
                dialogBuilder.itemsCallbackSingleChoice(-1, new com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // Selection index 11 opens the system app settings with a toast; any other
                        // item stores the chosen country, clears the stored push token, token time
                        // and registration flag, and restarts the activity.
                        if (which == 11) {
                            Toast.makeText(FriendsBoxMainActivity.this.getApplicationContext(), FriendsBoxMainActivity.this.getString(R.string.cache_remove), Toast.LENGTH_LONG).show();
                            final Intent ANDROID_APP_SETTINGS = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
                            FriendsBoxMainActivity.this.startActivity(ANDROID_APP_SETTINGS);
                        } else {
                            final String localeString = (String) text;
                            DownloadCounter.getInstance().setCountry(localeString);
                            PreferenceStore.getInstance().setPushToken("");
                            PreferenceStore.getInstance().setPushTokenTime(0L);
                            PreferenceStore.getInstance().setPushRegistered(false);

                            Intent intent = getIntent();
                            startActivity(intent);
                            finish();
                            return true;
                        }
                        return true;
                    }
                });
                dialogBuilder.positiveText(R.string.confirm);
                dialogBuilder.show();
                return;
            default:
                return;
        }

        startActivity(intent);
    }

    /**
     * Closes the drawer and opens the quick view without a transition, passing the last menu data,
     * which stays null until a valid menu response arrives.
     */
    private void openQuickView() {
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(leftDrawer);
        }
        final Intent intent = new Intent(this, QuickViewActivity.class);
        intent.putExtra("characterStateData", menuData);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
