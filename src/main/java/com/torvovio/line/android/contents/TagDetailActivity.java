/*
 * Shows the content items for one tag, or for a tag inside a character tag, in a staggered grid
 * that loads more pages as the user scrolls down. onCreate wires the views, sends the first page
 * request and installs the scroll listener. The first response creates the FriendGridAdapter, and
 * later scroll-triggered responses append to it, so the adapter exists only once page one has
 * arrived. onResume syncs the bookmark icon with the favorite, pending and excluded tag lists held
 * by DownloadCounter and lets the user toggle the tag. With zoom enabled, a pinch switches the
 * grid between one and two columns.
 */
package com.torvovio.line.android.contents;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.entity.FriendBannerData;
import com.torvovio.line.android.contents.entity.FriendData;
import com.torvovio.line.android.contents.entity.FriendsBoxData;
import com.torvovio.line.android.contents.entity.FriendsBoxMenu;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import com.torvovio.line.android.contents.util.Logger;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.helper.AppSettings;
import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.helper.ToastHelper;

import org.apache.commons.lang3.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TagDetailActivity extends BaseActivity implements View.OnTouchListener {
    private static final Logger logger               = Logger.getLogger("TagDetailActivity");
    /**
     * Holds the adapter position of the first visible item in the first span, refreshed on each
     * downward scroll and added to the child count when deciding whether to load more.
     */
    private              int    preloadOffset         = 0;
    /**
     * Despite its name, the scroll listener stores the layout manager's child count (attached
     * views) here, not a position.
     */
    private              int    firstVisiblePosition  = 0;
    /**
     * Despite its name, the scroll listener stores the layout manager's total item count here; it
     * is the threshold that the load-more check compares against.
     */
    private              int    lastVisiblePosition   = 0;
    private              String tag;
    private              String characterTag;
    RecyclerView         detailGrid;
    Toolbar              toolbar;
    ImageView            backButton;
    ImageView            homeButton;
    TextView             titleView;
    FriendGridAdapter    adapter;
    /**
     * Bookmark index read from DownloadCounter in onCreate; it is written back when removing a
     * favorite empties the pending tag list.
     */
    int                  savedBookmarkIndex           = 0;
    ImageView            bookmarkButton;
    RelativeLayout       bookmarkButtonView;
    ScaleGestureDetector scaleDetector;
    MyStaggerLayoutManager layoutManager;
    /**
     * Set while a scroll-triggered page request is in flight so that further scroll events don't
     * start duplicate requests. It is cleared only when a response adds at least one item, so an
     * empty or failed page leaves it set and stops further loading.
     */
    private             boolean loadingMore = false;
    /**
     * Page number for the next request. It starts at 1, becomes 2 as soon as the first request is
     * sent, and grows afterwards only when a scroll response brings back items.
     */
    private             int     nextPage    = 1;
    /**
     * Read from the "from_where" extra; the value 1 makes back, the back button and menu-load
     * failure open FriendsBoxMainActivity instead of simply returning.
     */
    private             int     fromWhere   = 0;

    /**
     * Copies the response's item array into a new list in array order, giving the adapter a list
     * it can hold and extend.
     */
    private ArrayList<FriendData> toFriendList(FriendsBoxData friendsBoxData) {
        ArrayList<FriendData> friendDataList = new ArrayList();

        for (int i = 0; i < friendsBoxData.getFriendDatas().length; i++) {
            friendDataList.add(friendsBoxData.getFriendDatas()[i]);
        }
        return friendDataList;
    }

    /**
     * Updates the bookmark button from the stored tag lists and returns whether currentTag is a
     * favorite. Character-tag screens and excluded tags hide the button and return false before
     * the favorite check. Otherwise the button is shown with the unselected icon and switched to
     * the selected icon only when a favorite matches. The click handler relies on this return
     * value to choose between removing and adding.
     */
    private boolean updateBookmarkState(String currentTag) {
        if (StringUtils.isNotEmpty(characterTag)) {
            bookmarkButtonView.setVisibility(View.GONE);
            bookmarkButton.setVisibility(View.GONE);
            return false;
        }
        if (DownloadCounter.getInstance().getExcludedTags().size() != 0) {
            for (String excludedTag : DownloadCounter.getInstance().getExcludedTags()) {
                if (StringUtils.equals(currentTag, excludedTag)) {
                    bookmarkButtonView.setVisibility(View.GONE);
                    bookmarkButton.setVisibility(View.GONE);
                    return false;
                }
            }
        }
        bookmarkButton.setImageResource(R.drawable.ico_favorite_nor);
        bookmarkButton.setVisibility(View.VISIBLE);
        bookmarkButtonView.setVisibility(View.VISIBLE);
        if (DownloadCounter.getInstance().getFavoriteTags().size() != 0) {
            for (String favoriteTag : DownloadCounter.getInstance().getFavoriteTags()) {
                if (StringUtils.equals(currentTag, favoriteTag)) {
                    bookmarkButton.setImageResource(R.drawable.ico_favorite_selected);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fades the grid out over 100 ms, applies the new column count while the grid is invisible,
     * then fades it back in over 400 ms. The value passed as color is used as the span count for
     * both the layout manager and the adapter.
     */
    private void switchSpanCount(final int color) {
        final Animation fadeOut = new AlphaAnimation(1f, 0);
        fadeOut.setInterpolator(new DecelerateInterpolator());
        fadeOut.setDuration(100);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                TagDetailActivity.this.layoutManager.setSpanCount(color);
                TagDetailActivity.this.adapter.setColumnSpan(color);
                Animation fadeIn = new AlphaAnimation(0f, 1f);
                fadeIn.setInterpolator(new AccelerateInterpolator());
                fadeIn.setDuration(400);
                // Detaching and reattaching the same layout manager makes the RecyclerView lay out
                // every item again with the new span count instead of reusing the old column
                // placement.
                TagDetailActivity.this.detailGrid.setLayoutManager(null);
                TagDetailActivity.this.detailGrid.setLayoutManager(TagDetailActivity.this.layoutManager);
                TagDetailActivity.this.detailGrid.startAnimation(fadeIn);
            }
        });
        this.detailGrid.startAnimation(fadeOut);
    }

    // Clears the fragment manager's saved-state flag through reflection.
    private void noteFragmentStateNotSaved() {
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Class superClass = getClass();

                while (true) {
                    superClass = superClass.getSuperclass();
                    if ("Activity".equals(superClass.getSimpleName())) {
                        break;
                    }
                }

                Field fragmentMgrField = superClass.getDeclaredField("mFragments");

                fragmentMgrField.setAccessible(true);

                Object fragmentMgr = fragmentMgrField.get(this);

                fragmentMgr.getClass().getDeclaredMethod("noteStateNotSaved").invoke(fragmentMgr);
            } catch (Exception e) {
                logger.log("onSaveInstanceState :Exception on worka FM.noteStateNotSaved", e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the path marked 1, back starts FriendsBoxMainActivity with the given intent
        // flags and closes this screen; in every other case the default back handling runs.
        if (fromWhere == 1) {
            Intent intent = new Intent(this, FriendsBoxMainActivity.class);
            intent.setFlags(67108864);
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
        // The bookmark index is captured before any toggling so that it can be restored once the
        // pending tag list is empty again.
        this.savedBookmarkIndex = DownloadCounter.getInstance().getSavedBookmarkIndex();
        this.tag = getIntent().getStringExtra("tag");
        this.characterTag = getIntent().getStringExtra("characterTag");
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.homeButton = (ImageView) findViewById(R.id.home_button);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.titleView = (TextView) findViewById(R.id.tag_detail_title);
        this.detailGrid = (RecyclerView) findViewById(R.id.detail_grid);
        this.bookmarkButton = (ImageView) findViewById(R.id.bookmark_button);
        this.bookmarkButtonView = (RelativeLayout) findViewById(R.id.bookmark_button_view);
        this.fromWhere = getIntent().getIntExtra("from_where", 0);
        // The transition name exists only from Lollipop on; it lets this grid take part in a
        // shared-element transition under that name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.detailGrid.setTransitionName("SHARE_VIEW_NAME");
        }
        this.layoutManager = new MyStaggerLayoutManager(2, 1);
        this.layoutManager.setItemPrefetchEnabled(true);
        // The pinch detector is created only when zoom is enabled; onTouch uses it without a null
        // check, which is safe only because the touch listener is registered in this same branch.
        if (Placeholders.zoomEnabled) {
            this.scaleDetector = new ScaleGestureDetector(this, new TagScaleListener());
            this.detailGrid.setOnTouchListener(this);
        } else {
            this.detailGrid.setItemAnimator(null);
        }
        if (this.toolbar != null) {
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setTitle("");
        }
        // The menu data is fetched only to fill in the picture URL, when it is still empty or when
        // the screen was opened from the path marked 1. A failure shows a network error and leaves
        // the screen through onBackPressed.
        if ((this.fromWhere == 1) || (StringUtils.isEmpty(ImageUrls.getPicUrl()))) {
            Call<FriendsBoxMenu> getMenuData = ApiClient.getInstance().getService().getMenuListData(AppSettings.getInstance().getUserId(), AppSettings.getInstance().getAccessToken());
            getMenuData.enqueue(new Callback<FriendsBoxMenu>() {
                @Override
                public void onFailure(Call<FriendsBoxMenu> call, Throwable t) {
                    TagDetailActivity.logger.log("onFailure getMenuData :" + call);
                    TagDetailActivity.logger.logException(t);
                    ToastHelper.showToast(TagDetailActivity.this.getString(R.string.error_network), 500);
                    TagDetailActivity.this.onBackPressed();
                }

                @Override
                public void onResponse(Call<FriendsBoxMenu> call, Response<FriendsBoxMenu> response) {
                    // Only the state data is null-checked; the nested environment and URL objects
                    // are assumed present whenever the state data is.
                    if ((response != null) && (response.body() != null) && (response.body().getFriendsBoxStateData() != null)) {
                        ImageUrls.setPicUrl(response.body().getFriendsBoxStateData().getFriendsBoxStateEnvData().getFriendsBoxStateUrlData().getPicImage());
                    }
                }
            });
        }
        this.detailGrid.setLayoutManager(this.layoutManager);
        this.detailGrid.setItemAnimator(null);
        this.detailGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger loading, so scrolling back up never
                // requests pages.
                if (dy > 0) {
                    TagDetailActivity.this.firstVisiblePosition = TagDetailActivity.this.layoutManager.getChildCount();
                    TagDetailActivity.this.lastVisiblePosition = TagDetailActivity.this.layoutManager.getItemCount();
                    int[] firstCompletelyVisibleItemPositions = TagDetailActivity.this.layoutManager.findFirstVisibleItemPositions((int[]) null);
                    if ((firstCompletelyVisibleItemPositions != null) && (firstCompletelyVisibleItemPositions.length > 0)) {
                        TagDetailActivity.this.preloadOffset = firstCompletelyVisibleItemPositions[0];
                    }
                    // Request the next page once the end of the list is reached.
                    if ((!TagDetailActivity.this.loadingMore) && (TagDetailActivity.this.firstVisiblePosition + TagDetailActivity.this.preloadOffset >= TagDetailActivity.this.lastVisiblePosition)) {
                        TagDetailActivity.this.loadingMore = true;
                        String.valueOf(TagDetailActivity.this.nextPage);
                        (!StringUtils.isNotEmpty(TagDetailActivity.this.characterTag) ? ApiClient.getInstance().getService().getDetailContentData(String.valueOf(TagDetailActivity.this.nextPage), TagDetailActivity.this.tag, AppSettings.getInstance().getUserId(), AppSettings.getInstance().getAccessToken()) : ApiClient.getInstance().getService().getCharacterMoreContentData(TagDetailActivity.this.characterTag, TagDetailActivity.this.tag, String.valueOf(TagDetailActivity.this.nextPage), AppSettings.getInstance().getUserId(), AppSettings.getInstance().getAccessToken())).enqueue(new Callback<FriendsBoxData>() {
                            @Override
                            public void onFailure(Call<FriendsBoxData> call, Throwable t) {
                                TagDetailActivity.logger.log("onFailure addOnScrollListener :" + call);
                                TagDetailActivity.logger.logException(t);
                                ToastHelper.showToast(TagDetailActivity.this.getString(R.string.error_network), 500);
                                // A failed page load leaves the screen entirely rather than just
                                // stopping pagination.
                                TagDetailActivity.this.onBackPressed();
                            }

                            @Override
                            public void onResponse(Call<FriendsBoxData> call, Response<FriendsBoxData> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                int addSizeCount = response.body().getFriendDatas().length;
                                if (addSizeCount > 0) {
                                    TagDetailActivity.this.nextPage += 1;
                                    ArrayList<FriendData> addList = TagDetailActivity.this.toFriendList(response.body());
                                    TagDetailActivity.this.adapter.addAll(addList);
                                    // Notifies the range of new items only: after adding 20 items
                                    // to a list that now holds 60, the arguments are 40 and 60.
                                    TagDetailActivity.this.adapter.notifyItemsAdded(TagDetailActivity.this.adapter.getItems().size() - addList.size(), TagDetailActivity.this.adapter.getItems().size());
                                    TagDetailActivity.this.loadingMore = false;
                                }
                            }
                        });
                    }
                }
            }
        });
        // The first page uses the same endpoint choice as the scroll listener. nextPage is
        // incremented before the response arrives, so a scroll during the first load already asks
        // for page 2.
        Call<FriendsBoxData> friendsBoxListener = !StringUtils.isNotEmpty(this.characterTag) ? ApiClient.getInstance().getService().getDetailContentData(String.valueOf(this.nextPage), this.tag, AppSettings.getInstance().getUserId(), AppSettings.getInstance().getAccessToken()) : ApiClient.getInstance().getService().getCharacterMoreContentData(this.characterTag, this.tag, String.valueOf(this.nextPage), AppSettings.getInstance().getUserId(), AppSettings.getInstance().getAccessToken());
        this.nextPage += 1;
        friendsBoxListener.enqueue(new Callback<FriendsBoxData>() {
            @Override
            public void onFailure(Call<FriendsBoxData> call, Throwable t) {
                TagDetailActivity.logger.log("onFailure characterTag :" + call);
                TagDetailActivity.logger.logException(t);
                ToastHelper.showToast(TagDetailActivity.this.getString(R.string.error_network), 500);
                TagDetailActivity.this.onBackPressed();
            }

            @Override
            public void onResponse(Call<FriendsBoxData> call, final Response<FriendsBoxData> response) {
                FriendsBoxData friendsBoxData = response.body();
                // A successful call with no body counts as an unknown error and closes the screen,
                // so no adapter is ever created.
                if (friendsBoxData == null) {
                    ToastHelper.showToast(TagDetailActivity.this.getString(R.string.error_unknown_exception), 500);
                    TagDetailActivity.this.finish();
                    return;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("#");
                // The title is built as "#" plus the upper-cased tags, e.g. characterTag "cat" and
                // tag "cute" give "#CAT  #CUTE", while a missing characterTag gives just "#CUTE".
                if (StringUtils.isNotEmpty(TagDetailActivity.this.characterTag)) {
                    sb.append(TagDetailActivity.this.characterTag.toUpperCase());
                    sb.append("  ");
                    sb.append("#");
                }
                sb.append(TagDetailActivity.this.tag.toUpperCase());
                TagDetailActivity.this.titleView.setText(sb.toString());
                ArrayList<FriendBannerData> bannerDatas = new ArrayList();
                // The adapter receives an empty banner list, so this screen shows only content
                // items.
                TagDetailActivity.this.adapter = new FriendGridAdapter(TagDetailActivity.this, TagDetailActivity.this.toFriendList(friendsBoxData), bannerDatas, false);

                TagDetailActivity.this.detailGrid.setAdapter(TagDetailActivity.this.adapter);
                // The spacing decoration is added only here, once per screen, using 2.5 dp
                // converted to pixels.
                GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(DisplayHelper.getInstance().dpToPx(2.5F), false);
                TagDetailActivity.this.detailGrid.addItemDecoration(gridSpacingDecoration);
                // Tapping the title scrolls smoothly back to the top of the grid.
                TagDetailActivity.this.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TagDetailActivity.this.detailGrid.smoothScrollToPosition(0);
                    }
                });
            }
        });
        // Unlike onBackPressed, the back button always finishes this screen; it first opens
        // FriendsBoxMainActivity only when the screen was opened from the path marked 1.
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TagDetailActivity.this.fromWhere == 1) {
                    Intent intent = new Intent(TagDetailActivity.this, FriendsBoxMainActivity.class);
                    intent.setFlags(67108864);
                    TagDetailActivity.this.startActivity(intent);
                }
                TagDetailActivity.this.finish();
            }
        });
        // The home button always opens FriendsBoxMainActivity with the given intent flags and
        // closes this screen, whatever screen opened it.
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TagDetailActivity.this, FriendsBoxMainActivity.class);
                intent.setFlags(67108864);
                TagDetailActivity.this.startActivity(intent);
                TagDetailActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume logs a tag-click event and re-syncs the bookmark icon, so changes made on
        // other screens are reflected here.
        AnalyticsTracker.trackEvent(4, getString(R.string.track_action_clickTag), this.tag);
        updateBookmarkState(this.tag);
        // The click listener is re-registered on every resume and replaces the previous one.
        this.bookmarkButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> favoriteTags = DownloadCounter.getInstance().getFavoriteTags();
                ArrayList<String> pendingTags = DownloadCounter.getInstance().getPendingTags();
                // Re-evaluating the state on click decides the branch: true means the tag is a
                // favorite and is to be removed, false means it is to be added.
                if (TagDetailActivity.this.updateBookmarkState(TagDetailActivity.this.tag) == true) {
                    for (String excludedTag : DownloadCounter.getInstance().getExcludedTags()) {
                        if (StringUtils.equals(TagDetailActivity.this.tag, excludedTag)) {
                            ToastHelper.showToast(TagDetailActivity.this.getString(R.string.error_can_not_remove_tag), 500);
                            return;
                        }
                    }
                    for (String bookmarkTag : favoriteTags) {
                        if (StringUtils.equals(TagDetailActivity.this.tag, bookmarkTag)) {
                            // Each loop returns or breaks right after removing from the list it
                            // iterates, so its iterator is never advanced over a modified list.
                            favoriteTags.remove(bookmarkTag);
                            DownloadCounter.getInstance().setFavoriteTags(favoriteTags);
                            TagDetailActivity.this.bookmarkButton.setImageResource(R.drawable.ico_favorite_nor);
                            for (String pendingTag : pendingTags) {
                                if (StringUtils.equals(bookmarkTag, pendingTag)) {
                                    pendingTags.remove(bookmarkTag);
                                    DownloadCounter.getInstance().setPendingTags(pendingTags);
                                    // When the last pending tag is removed, the bookmark index
                                    // captured in onCreate is restored.
                                    if (pendingTags.size() == 0) {
                                        DownloadCounter.getInstance().setSavedBookmarkIndex(TagDetailActivity.this.savedBookmarkIndex);
                                    }
                                    break;
                                }
                            }
                            return;
                        }
                    }
                } else {
                    // Adding a favorite also queues the tag as pending, sets the stored bookmark
                    // index to -1 and the bookmark count to 1, then logs a bookmark event.
                    favoriteTags.add(TagDetailActivity.this.tag);
                    pendingTags.add(TagDetailActivity.this.tag);
                    DownloadCounter.getInstance().setFavoriteTags(favoriteTags);
                    TagDetailActivity.this.bookmarkButton.setImageResource(R.drawable.ico_favorite_selected);
                    DownloadCounter.getInstance().setSavedBookmarkIndex(-1);
                    DownloadCounter.getInstance().setBookmarkCount(1);
                    DownloadCounter.getInstance().setPendingTags(pendingTags);
                    AnalyticsTracker.trackEvent(4, TagDetailActivity.this.getString(R.string.track_action_bookmarkTag), TagDetailActivity.this.tag);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        noteFragmentStateNotSaved();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Events whose action code is 8 are not passed to the pinch detector.
        if (event.getAction() != 8) {
            this.scaleDetector.onTouchEvent(event);
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls normally
        // while the pinch is tracked.
        return false;
    }

    /**
     * Switches the column count at most once per pinch gesture: the scaled flag is cleared in
     * onScaleBegin and set after the first switch.
     */
    public class TagScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        boolean scaled = false;

        public TagScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Because onScale returns false, the detector keeps measuring the factor from the
            // gesture start, so a slow pinch still crosses 1.0 eventually.
            float f1 = detector.getScaleFactor();
            if (!this.scaled) {
                // Spreading the fingers (factor above 1) in two columns switches to one, and
                // pinching inward (factor below 1) in one column switches to two. Any other case
                // leaves the flag clear so a later event in the same gesture can still switch.
                if ((f1 > 1.0F) && (TagDetailActivity.this.layoutManager.getSpanCount() == 2)) {
                    TagDetailActivity.this.switchSpanCount(1);
                } else if ((f1 < 1.0F) && (TagDetailActivity.this.layoutManager.getSpanCount() == 1)) {
                    TagDetailActivity.this.switchSpanCount(2);
                } else {
                    return false;
                }
                this.scaled = true;
            }
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true accepts the gesture, so onScale receives the events that follow.
            this.scaled = false;
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
