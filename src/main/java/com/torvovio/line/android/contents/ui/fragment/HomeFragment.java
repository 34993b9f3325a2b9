/*
 * Builds the home screen around a feed pager, shows one of two layouts depending on login state,
 * and opens the screen named by a push-notification link carried in the activity's intent.
 * onCreateView binds the views, restores the saved tab and dispatches the link. Link handlers
 * parse numeric ids out of the string and start Retrofit calls whose callbacks receive this
 * fragment. The navigate methods pack Gson JSON into a Bundle for the NavController. The binding
 * field exists only between onCreateView and onDestroyView, so asynchronous code checks it before
 * touching views.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedDetailResponse;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.TagResponse;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.support.AppUtils;

import app.databinding.MainPagerBinding;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;

import app.util.FragmentUtils;

import app.feed.ui.HomePagerAdapter;

import app.ui.CommentCallback;
import app.ui.DiscoverFeedsCallback;
import app.ui.HashtagSearchCallback;
import app.ui.HomeAssetListCallback;
import app.ui.HomeFeedFragment;
import app.ui.HomeMenuClickListener;
import app.ui.HomePageChangeListener;
import app.ui.HomeRetryClickListener;
import app.ui.HomeTabClickListener;
import app.ui.HomeTabClickListener2;
import app.ui.HomeTemplateCallback;
import app.ui.PushLogCallback;
import app.ui.UserFetchCallback;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The fragment instance is passed to each listener and callback it creates, so its public fields
 * and methods are what those classes can reach.
 */
public class HomeFragment extends Fragment {

    /**
     * Set to 0 in the static block below rather than at the declaration; navigateToFeed copies it
     * into its feedType locals.
     */
    public static final int DEFAULT_VALUE;
    /** The same 0 under the name HashtagSearchCallback reads. */
    public static final int default_value = 0;
    /**
     * Holds the views only while a view exists: assigned in onCreateView and set to null in
     * onDestroyView, so code that may run later checks it for null first.
     */
    public MainPagerBinding binding;
    /**
     * Created anew with each view; its item count decides whether the saved tab and the follow/new
     * links may switch pages.
     */
    public HomePagerAdapter feedPagerAdapter;
    /**
     * Lives on the fragment instance, which outlasts its views, so a later onCreateView for the
     * same fragment sees true and neither replays the link nor marks it read again.
     */
    public boolean pushSchemeHandled = false;
    /**
     * Both flags start true to match bars at translation 0; setHeaderVisible only animates a bar
     * when the requested state differs from its flag.
     */
    public boolean topLayoutShown = true;
    public boolean sortLayoutShown = true;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // id tracks the view being looked up so the exception at the end can name the first
        // missing one; e.g. if homeSortLayout is absent, id already equals R.id.homeSortLayout
        // when the chain stops.
        int id = R.id.homeFeedPager;
        ViewPager2 feedPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.homeFeedPager);
        if (feedPager != null) {
            id = R.id.homeFollowingText;
            TextView followingText = (TextView) ViewBindings.findChildViewById(view, R.id.homeFollowingText);
            if (followingText != null) {
                id = R.id.homeLoginLayout;
                LinearLayout loginLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.homeLoginLayout);
                if (loginLayout != null) {
                    id = R.id.homeSortBackgroundPadding;
                    View sortBackgroundPadding = ViewBindings.findChildViewById(view, R.id.homeSortBackgroundPadding);
                    if (sortBackgroundPadding != null) {
                        id = R.id.homeSortLayout;
                        FrameLayout sortLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.homeSortLayout);
                        if (sortLayout != null) {
                            id = R.id.homeTopLayout;
                            RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.homeTopLayout);
                            if (topLayout != null) {
                                id = R.id.homeTrendingText;
                                TextView trendingText = (TextView) ViewBindings.findChildViewById(view, R.id.homeTrendingText);
                                if (trendingText != null) {
                                    // Built only after all seven lookups succeed, so every view
                                    // passed in is non-null.
                                    binding = new MainPagerBinding((ConstraintLayout) view, feedPager, followingText, loginLayout,
                                            sortBackgroundPadding, sortLayout, topLayout, trendingText);
                                    // Pages are child fragments managed by this fragment's child
                                    // fragment manager and tied to its lifecycle; the offscreen
                                    // limit set below equals the page count, so pages are kept
                                    // once created instead of being dropped when off screen.
                                    feedPagerAdapter = new HomePagerAdapter(requireContext(), getChildFragmentManager(), getLifecycle());
                                    ((ViewPager2) binding.pager).setAdapter(feedPagerAdapter);
                                    ((ViewPager2) binding.pager).setOffscreenPageLimit(feedPagerAdapter.getItemCount());
                                    ((ViewPager2) binding.pager).registerOnPageChangeCallback(new HomePageChangeListener(this));

                                    // Restores the tab saved under this preference key, defaulting
                                    // to page 1 when nothing is saved; with a single page there is
                                    // nothing to choose, so the step is skipped. smoothScroll
                                    // false jumps without animation.
                                    if (binding != null && feedPagerAdapter.getItemCount() > 1) {
                                        SharedPreferences prefs = requireContext().getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
                                        int tagPosition = prefs.getInt("lf_athens_home_page_tag", 1);
                                        ((ViewPager2) binding.pager).setCurrentItem(tagPosition, false);
                                    }

                                    // Exactly one of the two layouts is visible: container for
                                    // logged-in users, headerLayout otherwise; INVISIBLE keeps the
                                    // hidden one's space in the layout.
                                    if (AppUtils.isLoggedInUser(getContext())) {
                                        binding.container.setVisibility(View.VISIBLE);
                                        binding.headerLayout.setVisibility(View.INVISIBLE);
                                    } else {
                                        binding.container.setVisibility(View.INVISIBLE);
                                        binding.headerLayout.setVisibility(View.VISIBLE);
                                    }

                                    // titleText and subtitleText act as the two tab labels;
                                    // showFollowingTab and showTrendingTab recolor them.
                                    binding.titleText.setOnClickListener(new HomeTabClickListener2(this));
                                    binding.subtitleText.setOnClickListener(new HomeTabClickListener(this));
                                    ((RelativeLayout) binding.bottomLayout).setOnClickListener(new HomeRetryClickListener(this));
                                    binding.headerLayout.setOnClickListener(new HomeMenuClickListener(this));

                                    // Runs at most once per fragment instance because
                                    // pushSchemeHandled is set at the end of this block.
                                    if (requireActivity().getIntent().getStringExtra("push_scheme_tag") != null && !pushSchemeHandled) {
                                        String scheme = requireActivity().getIntent().getStringExtra("push_scheme_tag");

                                        // Links without an action on this screen fall through with no effect.
                                        if (scheme.contains("athens://home")) {
                                            if (scheme.contains("athens://home")) {
                                                // Only two exact home links switch pages, follow to
                                                // page 0 and new to page 1, each only when the pager
                                                // has more than one page; other home links keep the
                                                // restored tab.
                                                if (scheme.equals("athens://home/follow")) {
                                                    if (binding != null && feedPagerAdapter.getItemCount() > 1) {
                                                        ((ViewPager2) binding.pager).setCurrentItem(0);
                                                    }
                                                } else if (scheme.equals("athens://home/new")) {
                                                    if (binding != null && feedPagerAdapter.getItemCount() > 1) {
                                                        ((ViewPager2) binding.pager).setCurrentItem(1);
                                                    }
                                                }
                                            } else if (scheme.contains("athens://notification")) {

                                            } else if (scheme.contains("athens://setting")) {

                                            } else if (scheme.contains("athens://brand/%s")) {

                                            }
                                        } else if (scheme.contains("athens://feed/")) {
                                            // The feed id follows "athens://feed/", which is 14 characters long.
                                            int feedSeq;
                                            try {
                                                if (scheme.indexOf("/", 14) == -1) {
                                                    feedSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));
                                                } else {
                                                    int firstPlaceholderIndex = scheme.indexOf("/", 13) + 1;
                                                    int secondPlaceholderIndex = scheme.indexOf("/", 14);
                                                    feedSeq = Integer.parseInt(scheme.substring(firstPlaceholderIndex, secondPlaceholderIndex));
                                                }

                                                if (scheme.contains("subComment")) {
                                                    try {
                                                        int lastCommentSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));
                                                        int startCommentIndex = scheme.indexOf("comment/") + 8;
                                                        int endCommentIndex = scheme.indexOf("subComment") - 1;
                                                        int commentSeq = Integer.parseInt(scheme.substring(startCommentIndex, endCommentIndex));

                                                        // The last argument is a fixed pattern naming the
                                                        // link kind, not the link itself, and is carried
                                                        // through to the response handling.
                                                        navigateToFeed(feedSeq, commentSeq, lastCommentSeq, "athens://feed/%s/comment/%s/subComment/%s");
                                                    } catch (NumberFormatException e) {
                                                        // Ignore links with a malformed id.
                                                    }
                                                } else if (scheme.contains("comment")) {
                                                    if (scheme.contains("comment/")) {
                                                        try {
                                                            int commentSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));
                                                            navigateToFeed(feedSeq, commentSeq, -1, "athens://feed/%s/comment/%s");
                                                        } catch (NumberFormatException e) {
                                                            // Ignore links with a malformed id.
                                                        }
                                                    } else {
                                                        navigateToFeed(feedSeq, -1, -1, "athens://feed/%s/comment");
                                                    }
                                                } else {
                                                    // A bare feed link passes -1 for both comment ids,
                                                    // which navigateToFeed treats as none and opens the
                                                    // feed list at position 0.
                                                    navigateToFeed(feedSeq, -1, -1, "athens://feed/");
                                                }
                                            } catch (NumberFormatException e) {
                                                // Ignore links with a malformed id.
                                            }
                                        } else if (scheme.contains("athens://notification")) {

                                        } else if (scheme.contains("athens://user/")) {
                                            try {
                                                int userSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));

                                                Call<UserResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getUser(userSeq);
                                                call.enqueue(new UserFetchCallback(this, requireContext(), call));
                                            } catch (NumberFormatException e) {
                                                // Ignore links with a malformed id.
                                            }
                                        } else if (scheme.contains("athens://search/user/")) {

                                        } else if (scheme.contains("athens://search/feed/")) {

                                        } else if (scheme.contains("athens://setting")) {

                                        } else if (scheme.contains("athens://brand/%s")) {

                                        } else if (scheme.contains("athens://hashtag/")) {
                                            try {
                                                // Same last-segment parsing as user links; the tag
                                                // response goes to HashtagSearchCallback.
                                                int hashtagSeq = Integer.parseInt(scheme.substring(scheme.lastIndexOf("/") + 1));

                                                Call<TagResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getTag(hashtagSeq);
                                                call.enqueue(new HashtagSearchCallback(this, requireContext(), call));
                                            } catch (NumberFormatException e) {
                                                // Ignore links with a malformed id.
                                            }
                                        } else if (scheme.contains("athens://weekly")) {
                                            // The weekly, new-template and sticker links take no
                                            // id; each hands a new empty list to its callback
                                            // together with the call.
                                            ArrayList feedList = new ArrayList<>();
                                            Call<FeedListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getRecommendedWeeklyFeeds();
                                            call.enqueue(new DiscoverFeedsCallback(this, requireContext(), call, feedList));
                                        } else if (scheme.contains("athens://newTemplate")) {
                                            ArrayList templateList = new ArrayList<>();
                                            Call<TemplateListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getNewTemplates();
                                            call.enqueue(new HomeTemplateCallback(this, requireContext(), call, templateList));
                                        } else if (scheme.contains("athens://sticker")) {
                                            ArrayList stickerList = new ArrayList<>();
                                            Call<AssetListResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getNewAssets();
                                            call.enqueue(new HomeAssetListCallback(this, requireContext(), call, stickerList));
                                        }

                                        // Reached for every link, including ones with no matching
                                        // branch or a malformed id, so none of them is replayed
                                        // later.
                                        pushSchemeHandled = true;
                                        // getStringExtra returns null when the intent lacks this
                                        // extra; the value goes to markPushRead unchanged and the
                                        // result to PushLogCallback.
                                        String pushNotificationSeq = requireActivity().getIntent().getStringExtra("push_notification_seq");
                                        Call<StatusResponse> call = RetrofitClient.getInstance(requireContext()).createApi().markPushRead(pushNotificationSeq);
                                        call.enqueue(new PushLogCallback(requireContext(), call));
                                    }

                                    // The binding's contentLayout becomes the fragment's root
                                    // view; the navigate methods find the NavController from this
                                    // same view.
                                    return (ConstraintLayout) binding.contentLayout;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; id holds that view's id, so the message
        // names it.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the reference after super.onDestroyView lets the destroyed views be released
        // and makes pending callbacks see null and skip UI work.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Returning to this screen always slides both bars back in, whatever state they were left
        // in.
        this.setHeaderVisible(true);

        // Restyles the tab labels for the current page; pages other than 0 and 1 leave the labels
        // as they are.
        if (binding != null && FragmentUtils.isAttached(this)) {
            int currentPage = ((ViewPager2) binding.pager).getCurrentItem();

            if (currentPage == 0) {
                this.showFollowingTab();
            } else if (currentPage == 1) {
                this.showTrendingTab();
            }
        }
    }

    /**
     * Fetches the feed by id and, on success, either opens it directly or, when a comment id is
     * given, fetches that comment first. commentSeq and subCommentSeq use -1 for none; scheme is a
     * pattern selecting the destination, not the original link.
     */
    public final void navigateToFeed(int feedSeq, int commentSeq, int subCommentSeq, String scheme) {
        Call<FeedDetailResponse> call = RetrofitClient.getInstance(requireContext()).createApi().getFeed(feedSeq);
        call.enqueue(new ApiCallback<FeedDetailResponse>(requireContext(), call) {
            @Override
            public final void onResponse(Call<FeedDetailResponse> call, Response<FeedDetailResponse> response) {
                // The ApiCallback base handling runs before the fragment checks.
                super.onResponse(call, response);

                // The response may arrive after the view was destroyed or the fragment detached;
                // navigating then would touch a null binding, so it returns.
                if (binding == null || !FragmentUtils.isAttached(HomeFragment.this)) {
                    return;
                }

                Object body = response.body();
                // Unsuccessful responses, empty bodies and responses without a feed detail are
                // dropped without any message.
                if (body != null && response.isSuccessful()) {
                    Feed feed = ((FeedDetailResponse) body).getData().getFeedDetail();

                    if (feed == null) {
                        return;
                    }

                    if (commentSeq == -1 && subCommentSeq == -1) {
                        int feedType = DEFAULT_VALUE;
                        ArrayList<Feed> tempFeedList = new ArrayList<>();
                        tempFeedList.add(feed);

                        if (scheme.contains("athens://feed/%s/comment")) {
                            navigateToFeedDetail(tempFeedList, null, null);
                        } else if (scheme.contains("athens://feed/")) {
                            navigateToFeedList(tempFeedList, 0, -1, -1);
                        } else if (scheme.contains("athens://search/feed/")) {

                        }
                    } else if (commentSeq != -1) {
                        // A comment id is present, so the comment is fetched next; CommentCallback
                        // receives the sub-comment id, the pattern and the already fetched feed.
                        int finalCommentSeq = commentSeq;
                        int finalSubCommentSeq = subCommentSeq;
                        String finalScheme = scheme;
                        int feedType = DEFAULT_VALUE;

                        Call<CommentResponse> commentCall = RetrofitClient.getInstance(requireContext()).createApi().getComment(finalCommentSeq);
                        commentCall.enqueue(new CommentCallback(HomeFragment.this, requireContext(), commentCall, finalSubCommentSeq, finalScheme, feed));
                    }
                }
            }

            // Failures get only the ApiCallback base handling; no navigation happens.
            @Override
            public final void onFailure(Call<FeedDetailResponse> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Opens the detail destination at position 0 with type and last sequence -1 and the
     * open-comment flag true. comment and subComment are optional; when null their keys are left
     * out of the Bundle rather than stored as null.
     */
    public final void navigateToFeedDetail(ArrayList<Feed> feedList, Comment comment, SubComment subComment) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        // The list travels as a Gson JSON string under the key from R.string.feed_list, so the
        // receiving screen must decode it with the same model types.
        String feedListJson = gson.toJson(feedList);
        args.putString(getString(R.string.feed_list), feedListJson); // 피드 데이터
        args.putInt(getString(R.string.feed_position), 0); // 현재 페이지
        args.putInt(getString(R.string.feed_type), -1); // 피드 종류
        args.putInt(getString(R.string.feed_last_seq), -1); // 피드 마지막 시퀀스
        args.putInt(getString(R.string.parent_nav), 0); // 부모 내비게이션

        args.putBoolean(getString(R.string.feed_open_comment), true); // 댓글 열기

        if (comment != null) {
            String commentJson = gson.toJson(comment);
            args.putString(getString(R.string.feed_comment), commentJson); // 댓글 데이터
        }

        if (subComment != null) {
            String subCommentJson = gson.toJson(subComment);
            args.putString(getString(R.string.feed_sub_comment), subCommentJson); // 대댓글 데이터
        }

        // Needs a live binding, since the NavController is found from its contentLayout;
        // navigateToFeed calls this only after checking binding.
        Navigation.findNavController((ConstraintLayout) binding.contentLayout)
                .navigate(R.id.action_homeFragment_to_homeDetailFragment, args, null);
    }

    /**
     * Same destination and keys as navigateToFeedDetail, but the caller chooses position, type and
     * last sequence, and no open-comment flag or comment data is added.
     */
    public final void navigateToFeedList(List<Feed> feedList, int feedPosition, int feedType, int lastFeedSeq) {
        Bundle args = new Bundle();
        Gson gson = new Gson();
        String feedListJson = gson.toJson(feedList);
        args.putString(getString(R.string.feed_list), feedListJson); // 피드 데이터
        args.putInt(getString(R.string.feed_position), feedPosition); // 현재 페이지
        args.putInt(getString(R.string.feed_type), feedType); // 피드 종류
        args.putInt(getString(R.string.feed_last_seq), lastFeedSeq); // 피드 마지막 시퀀스
        args.putInt(getString(R.string.parent_nav), 0); // 부모 내비게이션

        Navigation.findNavController((ConstraintLayout) binding.contentLayout)
                .navigate(R.id.action_homeFragment_to_homeDetailFragment, args, null);
    }

    /**
     * Passes the user as a Serializable under R.string.profile_info; like the other navigate
     * methods it needs a non-null binding.
     */
    public final void navigateToProfile(User user) {
        Bundle args = new Bundle();
        args.putSerializable(getString(R.string.profile_info), user); // 유저 데이터
        args.putInt(getString(R.string.parent_nav), 0); // 부모 내비게이션

        Navigation.findNavController((ConstraintLayout) binding.contentLayout)
                .navigate(R.id.action_homeFragment_to_homeProfileFragment, args, null);
    }

    /**
     * Scrolls the visible page's list to its start. The page fragment is looked up by tag "f0" or
     * "f1" in the child fragment manager; requireNonNull throws if no fragment has that tag, and
     * the cast throws if it is not a HomeFeedFragment. Pages beyond 1 are ignored.
     */
    public final void scrollCurrentFeedToTop() {
        int currentPage = ((ViewPager2) binding.pager).getCurrentItem();
        if (currentPage == 0) {
            Fragment feedFragment = getChildFragmentManager().findFragmentByTag("f0");
            Objects.requireNonNull(feedFragment);
            HomeFeedFragment homeFeedFragment = (HomeFeedFragment) feedFragment;
            homeFeedFragment.binding.feedList.scrollToPosition(0);
        } else if (currentPage == 1) {
            Fragment feedFragment = getChildFragmentManager().findFragmentByTag("f1");
            Objects.requireNonNull(feedFragment);
            HomeFeedFragment homeFeedFragment = (HomeFeedFragment) feedFragment;
            homeFeedFragment.binding.feedList.scrollToPosition(0);
        }
    }

    /**
     * Styles the labels for page 0: small padding on the overlay, titleText white and subtitleText
     * dark; showTrendingTab applies the mirror image, so the two must change together.
     */
    public final void showFollowingTab() {
        int padding = getResources().getDimensionPixelSize(R.dimen.home_feed_sort_layout_padding_small);
        FragmentUtils.setPaddingPx(binding.overlay, padding);
        binding.titleText.setTextColor(getResources().getColor(R.color.white));
        binding.subtitleText.setTextColor(getResources().getColor(R.color.c_111111));
    }

    /**
     * Slides the top bar and sort bar in or out with matching animations. Each bar has its own
     * flag, so repeated calls with the same value start no new animation. Returns at once when
     * FragmentUtils.isAttached reports false.
     */
    public final void setHeaderVisible(boolean visible) {
        if (!FragmentUtils.isAttached(this)) {
            return;
        }

        if (visible) {
            // Showing returns both bars to translation 0, their laid-out positions.
            if (!topLayoutShown) {
                ((RelativeLayout) binding.bottomLayout).animate()
                        .translationY(0f)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                this.topLayoutShown = true;
            }

            if (!sortLayoutShown) {
                binding.container.animate().translationY(0)
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                this.sortLayoutShown = true;
            }
        } else {
            // Hiding moves bottomLayout up by its own height and container down by the sort bar
            // height plus its bottom margin; e.g. a 40px bar with a 12px margin moves down 52px.
            // Flags flip when an animation starts, not when it ends.
            if (topLayoutShown) {
                ((RelativeLayout) binding.bottomLayout).animate()
                        .translationY(-((RelativeLayout) binding.bottomLayout).getHeight())
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                this.topLayoutShown = false;
            }

            if (sortLayoutShown) {
                binding.container.animate()
                        .translationY(getResources().getDimensionPixelSize(R.dimen.home_feed_sort_layout_height) + getResources().getDimensionPixelSize(R.dimen.home_feed_sort_layout_bottom_margin))
                        .setInterpolator(new AccelerateDecelerateInterpolator())
                        .start();
                this.sortLayoutShown = false;
            }
        }
    }

    /**
     * Styles the labels for page 1: large padding on the overlay, subtitleText white and titleText
     * dark.
     */
    public final void showTrendingTab() {
        int padding = getResources().getDimensionPixelSize(R.dimen.home_feed_sort_layout_padding_large);
        FragmentUtils.setPaddingPx(binding.overlay, padding);
        binding.titleText.setTextColor(getResources().getColor(R.color.c_111111));
        binding.subtitleText.setTextColor(getResources().getColor(R.color.white));
    }
}
