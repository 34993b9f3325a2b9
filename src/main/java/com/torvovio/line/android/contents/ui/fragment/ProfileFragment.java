/*
 * Shows one user's profile screen. onCreate takes the user and a parent navigation index from the
 * arguments, falling back to the signed-in user, and onCreateView binds the layout, sizes and
 * fills a ViewPager2 of feed pages, hands this fragment to each listener, draws the cached user
 * with bindUser(false) and then calls fetchUser. fetchUser's response replaces the user field and
 * redraws with bindUser(true). The child feed pages are reached through the child fragment manager
 * by the tags "f0" and "f1" for refreshing, block state and results from another activity.
 * openFollowList and navigateToTab route by an index from 0 to 3 to a destination tied to the tab
 * the profile was opened from.
 */
package com.torvovio.line.android.contents.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.navigation.Navigation;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.AssetListHelper;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Objects;

import app.support.AppUtils;

import databinding.FeedAdapter;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

import app.util.FragmentUtils;

import app.feed.ui.UserFeedPagerAdapter;

import app.ui.BlockDoneDialog;
import app.ui.ProfileFeedFragment;
import app.ui.ProfileTabClickListener;
import app.ui.ProfileScrollListener;
import app.ui.ProfileTabPageListener;
import app.ui.ProfileRefreshListener;
import app.ui.ProfileBackClickListener;
import app.ui.ProfileOptionsClickListener2;
import app.ui.ProfileFollowClickListener;
import app.ui.ProfileFollowerClickListener;
import app.ui.FollowingClickListener;
import app.ui.ShowFirstTabClickListener;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;

import retrofit2.Response;
import retrofit2.Call;

import androidx.core.content.ContextCompat;

public class ProfileFragment extends Fragment {

    /**
     * Views looked up by bindViews; set in onCreateView and nulled in onDestroyView, so anything
     * that runs after an asynchronous call must check the fragment's state before touching it.
     */
    public FeedAdapter binding;
    /**
     * Profile being shown; taken from the arguments or the signed-in user, replaced by the server
     * copy in fetchUser, and stays null when the fragment has no arguments.
     */
    public User user;
    public UserFeedPagerAdapter adapter;
    /**
     * Index of the tab the profile was opened from, 0 to 3, read with a default of 3; it picks the
     * navigation action in openFollowList and is passed on to the follow list.
     */
    public int parentNav;
    /**
     * True only when arguments existed but held no user, so the signed-in user was loaded; the
     * back button and its image are then hidden.
     */
    public boolean usingCurrentUser = false;

    /**
     * Used by the fetchUser callbacks before they touch views, since the response can arrive after
     * the view is gone.
     */
    public static boolean isAlive(ProfileFragment fragment) {
        return FragmentUtils.isActive(fragment);
    }

    /**
     * Looks at the stored signed-in user, not the profile being shown; no stored user counts as a
     * guest.
     */
    public static boolean isGuestUser(ProfileFragment fragment) {
        User user = AppUtils.getUser(fragment.requireContext());
        return user == null || user.isGuest();
    }

    /** Guests and profiles without a user cannot open follow lists. */
    public static boolean isUserGuestOrMissing(ProfileFragment fragment) {
        // When the profile user is null this returns true without reading the stored user.
        return fragment.user == null || isGuestUser(fragment);
    }

    /**
     * Only delegates to hideBottomTab, so calling it hides the main bottom tab.
     */
    public static void setMainBarsVisible(ProfileFragment fragment) {
        hideBottomTab(fragment);
    }

    public static void hideBottomTab(ProfileFragment fragment) {
        // The activity is checked for null because it is gone once the fragment detaches, and it
        // is cast to MainActivity, so the host must be that activity.
        if (FragmentUtils.isActive(fragment) && fragment.getActivity() != null) {
            ((MainActivity) fragment.getActivity()).showBottomTab(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Arguments are read before super.onCreate; the profile_info key carries the User as a
        // Serializable.
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = (User) bundle.getSerializable(getString(R.string.profile_info));
            // A missing parent_nav key gives 3.
            parentNav = bundle.getInt(getString(R.string.parent_nav), 3);
            // A bundle without a user means the viewer's own profile; with no bundle at all, user
            // stays null and usingCurrentUser stays false.
            if (user == null) {
                user = AppUtils.getUser(requireContext());
                usingCurrentUser = true;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        binding = bindViews(view);

        LinearLayout.LayoutParams lp;
        // The pager gets the screen height minus the top layout, the info tab and the main bottom
        // tab, so its pages fill the rest of the scroll area; with 2000, 300, 150 and 160 pixels
        // it would be 1390 pixels tall.
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                FragmentUtils.getScreenHeight() -
                        getResources().getDimensionPixelSize(R.dimen.profile_top_layout_height) -
                        getResources().getDimensionPixelSize(R.dimen.profile_info_tab_height) -
                        getResources().getDimensionPixelSize(R.dimen.main_bottom_tab));
        binding.profileFeedPager.setLayoutParams(lp);

        // The adapter receives the user known at creation time; the server copy fetched later does
        // not reach it, which is why setBlockedState writes into the pages directly.
        adapter = new UserFeedPagerAdapter(getChildFragmentManager(), getLifecycle(), user);
        binding.profileFeedPager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page created, which the lookups
        // by tag in refreshFeeds, setBlockedState and onActivityResult depend on.
        binding.profileFeedPager.setOffscreenPageLimit(adapter.getItemCount());
        binding.profileFeedPager.registerOnPageChangeCallback(new ProfileTabPageListener(this));

        // The own profile, opened from arguments without a user, has no back target.
        if (usingCurrentUser) {
            binding.profileBackBtn.setVisibility(View.GONE);
            binding.profileBackImage.setVisibility(View.GONE);
        }

        // Each listener is constructed with this fragment and reaches the screen through it.
        binding.profileSwipeRefreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        binding.profileBackBtn.setOnClickListener(new ProfileBackClickListener(this));
        binding.profileMoreBtn.setOnClickListener(new ProfileOptionsClickListener2(this));
        binding.profileFollowBtn.setOnClickListener(new ProfileFollowClickListener(this));
        binding.profileFollowerBtn.setOnClickListener(new ProfileFollowerClickListener(this));
        binding.profileFollowingBtn.setOnClickListener(new FollowingClickListener(this));
        binding.profileImageTypePosts.setOnClickListener(new ShowFirstTabClickListener(this));
        binding.profileImageTypeTagged.setOnClickListener(new ProfileTabClickListener(this));
        binding.profileScrollView.setOnScrollChangeListener(new ProfileScrollListener(this));

        // The viewer's own profile gets the settings icon at its own size; any other profile gets
        // the more icon at the more-button size.
        if (user.isMe(getContext())) {
            binding.profileMoreImage.setImageResource(R.drawable.profile_settings);
            binding.profileMoreImage.getLayoutParams().width =
                    getResources().getDimensionPixelSize(R.dimen.profile_settings_btn_width);
            binding.profileMoreImage.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.profile_settings_btn_height);
        } else {
            binding.profileMoreImage.setImageResource(R.drawable.more_btn_black);
            binding.profileMoreImage.getLayoutParams().width =
                    getResources().getDimensionPixelSize(R.dimen.profile_more_btn_width);
            binding.profileMoreImage.getLayoutParams().height =
                    getResources().getDimensionPixelSize(R.dimen.profile_more_btn_height);
        }

        // The cached user is drawn at once with blockLoaded false, so the group name text and
        // blocked state wait for the server copy; fetchUser then redraws with true.
        bindUser(false);
        fetchUser();

        return binding.rootView;
    }

    // Looks up every view of the layout; a missing one fails with its resource name.
    private static FeedAdapter bindViews(View view) {
        // Holds the ID of the view being looked up, so after a break it names the missing one in
        // the exception.
        int id;
        // Any null lookup breaks out of this labelled block to the throw below; the only way to
        // return is to find every view.
        missingId:
        {
            id = R.id.profileBackBtn;
            View profileBackBtn = k_2.q(view, id);
            if (profileBackBtn == null) {
                break missingId;
            }
            id = R.id.profileBackImage;
            ImageView profileBackImage = (ImageView) k_2.q(view, id);
            if (profileBackImage == null) {
                break missingId;
            }
            id = R.id.profileBlockedUserText;
            TextView profileBlockedUserText = (TextView) k_2.q(view, id);
            if (profileBlockedUserText == null) {
                break missingId;
            }
            id = R.id.profileDescription;
            TextView profileDescription = (TextView) k_2.q(view, id);
            if (profileDescription == null) {
                break missingId;
            }
            id = R.id.profileFeedPager;
            ViewPager2 profileFeedPager = (ViewPager2) k_2.q(view, id);
            if (profileFeedPager == null) {
                break missingId;
            }
            id = R.id.profileFollowBtn;
            LinearLayout profileFollowBtn = (LinearLayout) k_2.q(view, id);
            if (profileFollowBtn == null) {
                break missingId;
            }
            id = R.id.profileFollowBtnImage;
            ImageView profileFollowBtnImage = (ImageView) k_2.q(view, id);
            if (profileFollowBtnImage == null) {
                break missingId;
            }
            id = R.id.profileFollowBtnText;
            TextView profileFollowBtnText = (TextView) k_2.q(view, id);
            if (profileFollowBtnText == null) {
                break missingId;
            }
            id = R.id.profileFollowInfoLayout;
            LinearLayout profileFollowInfoLayout = (LinearLayout) k_2.q(view, id);
            if (profileFollowInfoLayout == null) {
                break missingId;
            }
            id = R.id.profileFollowerBtn;
            LinearLayout profileFollowerBtn = (LinearLayout) k_2.q(view, id);
            if (profileFollowerBtn == null) {
                break missingId;
            }
            id = R.id.profileFollowerCount;
            TextView profileFollowerCount = (TextView) k_2.q(view, id);
            if (profileFollowerCount == null) {
                break missingId;
            }
            id = R.id.profileFollowingBtn;
            LinearLayout profileFollowingBtn = (LinearLayout) k_2.q(view, id);
            if (profileFollowingBtn == null) {
                break missingId;
            }
            id = R.id.profileFollowingCount;
            TextView profileFollowingCount = (TextView) k_2.q(view, id);
            if (profileFollowingCount == null) {
                break missingId;
            }
            id = R.id.profileGroupName;
            TextView profileGroupName = (TextView) k_2.q(view, id);
            if (profileGroupName == null) {
                break missingId;
            }
            id = R.id.profileImage;
            CircleImageView profileImage = (CircleImageView) k_2.q(view, id);
            if (profileImage == null) {
                break missingId;
            }
            id = R.id.profileImageTypeBarPadding;
            View profileImageTypeBarPadding = k_2.q(view, id);
            if (profileImageTypeBarPadding == null) {
                break missingId;
            }
            id = R.id.profileImageTypePosts;
            TextView profileImageTypePosts = (TextView) k_2.q(view, id);
            if (profileImageTypePosts == null) {
                break missingId;
            }
            id = R.id.profileImageTypeTagged;
            TextView profileImageTypeTagged = (TextView) k_2.q(view, id);
            if (profileImageTypeTagged == null) {
                break missingId;
            }
            id = R.id.profileMoreBtn;
            View profileMoreBtn = k_2.q(view, id);
            if (profileMoreBtn == null) {
                break missingId;
            }
            id = R.id.profileMoreImage;
            ImageView profileMoreImage = (ImageView) k_2.q(view, id);
            if (profileMoreImage == null) {
                break missingId;
            }
            id = R.id.profileNoneLayout;
            FrameLayout profileNoneLayout = (FrameLayout) k_2.q(view, id);
            if (profileNoneLayout == null) {
                break missingId;
            }
            id = R.id.profilePostCount;
            TextView profilePostCount = (TextView) k_2.q(view, id);
            if (profilePostCount == null) {
                break missingId;
            }
            id = R.id.profilePostTabLayout;
            RelativeLayout profilePostTabLayout = (RelativeLayout) k_2.q(view, id);
            if (profilePostTabLayout == null) {
                break missingId;
            }
            id = R.id.profileScrollView;
            NestedScrollView profileScrollView = (NestedScrollView) k_2.q(view, id);
            if (profileScrollView == null) {
                break missingId;
            }
            id = R.id.profileSwipeRefreshLayout;
            SwipeRefreshLayout profileSwipeRefreshLayout = (SwipeRefreshLayout) k_2.q(view, id);
            if (profileSwipeRefreshLayout == null) {
                break missingId;
            }
            id = R.id.profileTopBackground;
            View profileTopBackground = k_2.q(view, id);
            if (profileTopBackground == null) {
                break missingId;
            }
            id = R.id.profileTopInfoLayout;
            LinearLayout profileTopInfoLayout = (LinearLayout) k_2.q(view, id);
            if (profileTopInfoLayout == null) {
                break missingId;
            }
            id = R.id.profileTopUsername;
            TextView profileTopUsername = (TextView) k_2.q(view, id);
            if (profileTopUsername == null) {
                break missingId;
            }
            id = R.id.profileUsername;
            TextView profileUsername = (TextView) k_2.q(view, id);
            if (profileUsername == null) {
                break missingId;
            }
            id = R.id.profileUsernameOfficial;
            ImageView profileUsernameOfficial = (ImageView) k_2.q(view, id);
            if (profileUsernameOfficial == null) {
                break missingId;
            }
            // The root view is cast to FrameLayout, so the layout's root must be one or this
            // throws ClassCastException.
            return new FeedAdapter((FrameLayout) view, profileBackBtn, profileBackImage,
                    profileBlockedUserText, profileDescription, profileFeedPager, profileFollowBtn,
                    profileFollowBtnImage, profileFollowBtnText, profileFollowInfoLayout,
                    profileFollowerBtn, profileFollowerCount, profileFollowingBtn,
                    profileFollowingCount, profileGroupName, profileImage,
                    profileImageTypeBarPadding, profileImageTypePosts, profileImageTypeTagged,
                    profileMoreBtn, profileMoreImage, profileNoneLayout, profilePostCount,
                    profilePostTabLayout, profileScrollView, profileSwipeRefreshLayout,
                    profileTopBackground, profileTopInfoLayout, profileTopUsername,
                    profileUsername, profileUsernameOfficial);
        }
        // getResourceName gives the full "package:type/entry" name, which makes the missing view
        // easy to find in the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the views here means callbacks that arrive later see null and must not use
        // binding.
        binding = null;
    }

    /**
     * Reloads the first feed page and, when the adapter has more than one, the second;
     * requireNonNull throws if a page has not been created and attached yet.
     */
    public void refreshFeeds() {
        if (binding == null || adapter == null) {
            return;
        }

        ProfileFeedFragment fragment0 = (ProfileFeedFragment) Objects.requireNonNull(
                getChildFragmentManager().findFragmentByTag("f" + 0));
        fragment0.loadFeeds();

        // Only the first two pages are handled; any further page would not be reloaded.
        if (adapter.getItemCount() > 1) {
            ProfileFeedFragment fragment1 = (ProfileFeedFragment) Objects.requireNonNull(
                    getChildFragmentManager().findFragmentByTag("f" + 1));
            fragment1.loadFeeds();
        }
    }

    /**
     * Redraws every profile view from user; blockLoaded true means the user came from fetchUser,
     * which adds the group name text and the blocked state.
     */
    public void bindUser(boolean blockLoaded) {
        // A null user shows the empty layout and leaves every other view as it was.
        if (user == null) {
            binding.profileNoneLayout.setVisibility(View.VISIBLE);
            return;
        }

        binding.profileTopUsername.setText("@" + user.getUsername());
        binding.profileUsername.setText("@" + user.getUsername());
        binding.profilePostCount.setText(AppUtils.formatCount(user.getFeedCnt()));
        binding.profileFollowerCount.setText(AppUtils.formatCount(user.getFollowerCnt()));
        binding.profileFollowingCount.setText(AppUtils.formatCount(user.getFollowingCnt()));
        // A null or empty description hides the view and clears its text, so an old description
        // does not stay after a redraw.
        if (user.getDescription() != null && !user.getDescription().equals("")) {
            binding.profileDescription.setVisibility(View.VISIBLE);
            binding.profileDescription.setText(user.getDescription());
        } else {
            binding.profileDescription.setVisibility(View.GONE);
            binding.profileDescription.setText("");
        }
        // The follow button is styled in order: guest or follow state here, then the own-profile
        // section below and finally the blocked state, each later step overwriting text, color and
        // background from the earlier ones.
        if (user.isGuest()) {
            binding.profileFollowBtnText.setText(R.string.follow);
            binding.profileFollowBtnText.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.c_e_9_e_9_e_9));
            binding.profileFollowBtn.setBackground(ContextCompat.getDrawable(
                    requireContext(), R.drawable.small_btn_follow_disable_background));
            binding.profileFollowBtnImage.setImageResource(R.drawable.follow_text_btn_grey);

        } else {
            if (user.doIFollow()) {
                binding.profileFollowBtnText.setText(R.string.following);
                binding.profileFollowBtnText.setTextColor(ContextCompat.getColor(requireContext(), R.color.c_111111));
                binding.profileFollowBtn.setBackground(ContextCompat.getDrawable(
                        requireContext(), R.drawable.small_btn_following_background));
                binding.profileFollowBtnImage.setImageResource(R.drawable.following_text_btn_black);
            } else {
                binding.profileFollowBtnText.setText(R.string.follow);
                binding.profileFollowBtnText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.profileFollowBtn.setBackground(ContextCompat.getDrawable(
                        requireContext(), R.drawable.small_btn_follow_background));
                binding.profileFollowBtnImage.setImageResource(R.drawable.follow_text_btn_white);
            }
        }
        // The icon and blocked text are reset on every call, so a redraw after an unblock clears
        // the earlier blocked look.
        binding.profileFollowBtnImage.setVisibility(View.VISIBLE);
        binding.profileBlockedUserText.setVisibility(View.GONE);


        // Without a profile image the grey placeholder is loaded; otherwise the W640 URL is loaded
        // with the access token sent as the x-lf-access-token header and the same placeholder
        // shown while it loads.
        if (user.getProfileImage() == null) {
            Glide.with(this)
                    .load(R.drawable.profile_placeholder_grey).into
                    (binding.profileImage);
        } else {
            String w640 = user.getProfileImage().getW640(requireContext());
            LazyHeaders.Builder headersBuilder = new LazyHeaders.Builder();
            headersBuilder.addHeader("x-lf-access-token", AppUtils.getToken(requireContext()));
            LazyHeaders headers = headersBuilder.build();
            GlideUrl glideUrl = new GlideUrl(w640, headers);
            Glide.with(this)
                    .load(glideUrl)
                    .placeholder(R.drawable.profile_placeholder_grey)
                    .into(binding.profileImage);
        }

        // Character profiles show the group name, the official badge and the post tab layout;
        // other profiles hide the group name and tabs, and ad users get the ad badge instead.
        if (user.isCharacter()) {
            binding.profileGroupName.setVisibility(View.VISIBLE);
            binding.profileUsernameOfficial.setVisibility(View.VISIBLE);
            binding.profilePostTabLayout.setVisibility(View.VISIBLE);
            binding.profileUsernameOfficial.setImageResource(R.drawable.detail_feed_username_official);
        } else {
            binding.profileGroupName.setVisibility(View.GONE);
            binding.profilePostTabLayout.setVisibility(View.GONE);
            if (user.isAd()) {
                binding.profileUsernameOfficial.setVisibility(View.VISIBLE);
                binding.profileUsernameOfficial.setImageResource(R.drawable.detail_feed_ad_official);
            } else {
                binding.profileUsernameOfficial.setVisibility(View.GONE);
            }

            // On the viewer's own non-character profile the follow button becomes a wider "edit
            // profile" button without an icon.
            if (user.isMe(requireContext())) {
                binding.profileFollowBtnText.setText(getString(R.string.edit_profile));
                binding.profileFollowBtnText.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.c_111111));
                binding.profileFollowBtn.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.profile_edit_profile_btn_width);
                binding.profileFollowBtn.setBackground(ContextCompat.getDrawable(
                        requireContext(), R.drawable.small_btn_following_background));
                binding.profileFollowBtnImage.setVisibility(View.GONE);

                // A guest's own profile shows the guest label in both username fields and hides
                // the button, the follow counts and the description; a signed-in user gets them
                // shown again, since an earlier redraw may have hidden them.
                if (user.isGuest()) {
                    binding.profileTopUsername.setText(getString(R.string.guest_capital));
                    binding.profileUsername.setText(getString(R.string.guest_capital));
                    binding.profileFollowBtn.setVisibility(View.GONE);
                    binding.profileFollowBtn.setVisibility(View.GONE);
                    binding.profileFollowInfoLayout.setVisibility(View.GONE);
                    binding.profileDescription.setVisibility(View.GONE);
                } else {
                    binding.profileFollowBtn.setVisibility(View.VISIBLE);
                    binding.profileFollowBtn.setVisibility(View.VISIBLE);
                    binding.profileFollowInfoLayout.setVisibility(View.VISIBLE);
                    binding.profileDescription.setVisibility(View.VISIBLE);
                }

            } else {
                // Any other profile gets the narrower follow button width and its icon back,
                // undoing the edit-profile look if the same views were drawn for the own profile.
                binding.profileFollowBtn.getLayoutParams().width =
                        getResources().getDimensionPixelSize(R.dimen.profile_follow_btn_width);
                binding.profileFollowBtnImage.setVisibility(View.VISIBLE);
            }
        }

        // Runs only for the fetched copy, so block state and group name come from the server
        // rather than from the arguments.
        if (blockLoaded) {
            if (user.isCharacter()) {
                binding.profileGroupName.setVisibility(View.VISIBLE);
                // The group name text changes only when a group is present; otherwise the previous
                // text stays.
                if (user.getGroup() != null) {
                    binding.profileGroupName.setText(user.getGroup().getName());
                }
            } else {
                binding.profileGroupName.setVisibility(View.GONE);
            }

            // A blocked user gets a black "unblock" button without icon, the blocked notice and
            // follow counts shown as "0" whatever the real counts are; there is no else branch
            // because the earlier resets in this call already restore the unblocked look.
            if (user.doIBlock()) {
                binding.profileFollowBtnText.setText(R.string.unblock);
                binding.profileFollowBtnText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                binding.profileFollowBtn.setBackground(ContextCompat.getDrawable(
                        requireContext(), R.drawable.small_btn_follow_background_black));
                binding.profileFollowBtnImage.setVisibility(View.GONE);
                binding.profileBlockedUserText.setVisibility(View.VISIBLE);
                binding.profileFollowerCount.setText("0");
                binding.profileFollowingCount.setText("0");
            }
        }
    }

    /**
     * Sends the user, parentNav and the given followType to the follow list; returns without
     * navigating when user is null.
     */
    public void openFollowList(int followType) {
        if (user == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(getString(R.string.profile_info), user);
        bundle.putInt(getString(R.string.parent_nav), parentNav);
        bundle.putInt(getString(R.string.follow_type), followType);

        // Each parent tab has its own navigation action, so the follow list opens inside the same
        // tab; a parentNav outside 0 to 3 navigates nowhere.
        if (parentNav == 0) {
            Navigation.findNavController(binding.rootView).navigate(
                    R.id.action_homeProfileFragment_to_homeFollowListFragment, bundle, null);
        } else if (parentNav == 1) {
            Navigation.findNavController(binding.rootView).navigate(
                    R.id.action_searchProfileFragment_to_searchFollowListFragment, bundle, null);
        } else if (parentNav == 2) {
            Navigation.findNavController(binding.rootView).navigate(
                    R.id.action_notificationProfileFragment_to_notificationFollowListFragment,
                    bundle, null);
        } else if (parentNav == 3) {
            Navigation.findNavController(binding.rootView).navigate(
                    R.id.action_userProfileFragment_to_userFollowListFragment, bundle, null);
        }
    }

    /**
     * Pops the back stack down to the root destination of the given tab, keeping that destination
     * because inclusive is false; any other value does nothing.
     */
    public void navigateToTab(int parentTab) {
        if (parentTab == 0) {
            Navigation.findNavController(binding.rootView).popBackStack(
                    R.id.homeFragment, false);
        } else if (parentTab == 1) {
            Navigation.findNavController(binding.rootView).popBackStack(
                    R.id.discoverFragment, false);
        } else if (parentTab == 2) {
            Navigation.findNavController(binding.rootView).popBackStack(
                    R.id.notificationFragment, false);
        } else if (parentTab == 3) {
            Navigation.findNavController(binding.rootView).popBackStack(
                    R.id.userProfileFragment, false);
        }
    }

    /**
     * The dialog is shown first and its window attributes are changed afterwards; the current
     * attributes are copied in and then width and height are set to MATCH_PARENT so it covers the
     * screen.
     */
    public void showProfileMenu() {
        if (getActivity() == null) {
            return;
        }
        Dialog dialog = new BlockDoneDialog(getActivity(), user);
        dialog.show();
        WindowManager.LayoutParams lp = AssetListHelper.windowParams(0, dialog.getWindow());
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Requests the user by its seq and handles the answer asynchronously; user must be non-null
     * here, as getSeq is called on it before the request is built.
     */
    public void fetchUser() {
        Call<UserResponse> api =
                RetrofitClient.getInstance(requireContext()).createApi().getUser(user.getSeq());
        api.enqueue(new ApiCallback<UserResponse>(requireContext(), api) {
            @Override
            public void c(Call<UserResponse> call, Response<UserResponse> response) {
                // The base class runs first, then nothing else happens if the fragment is no
                // longer active, since binding may already be null.
                super.c(call, response);
                if (!isAlive(ProfileFragment.this)) {
                    return;
                }

                UserResponse userResponse;
                // Only a successful response with a body replaces user; otherwise the cached user
                // stays on screen, and in both cases the refresh spinner is stopped.
                if ((userResponse = response.body()) != null && response.isSuccessful()) {
                    user = userResponse.getData().getUser();
                    if (FragmentUtils.isActive(ProfileFragment.this)) {
                        bindUser(true);
                    }
                }
                if (FragmentUtils.isActive(ProfileFragment.this)) {
                    binding.profileSwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void b(Call<UserResponse> call, Throwable t) {
                // Stops the refresh spinner and asks MainActivity to show its network error, once
                // the fragment is confirmed still active.
                if (!isAlive(ProfileFragment.this)) {
                    return;
                }

                if (isAlive(ProfileFragment.this)) {
                    binding.profileSwipeRefreshLayout.setRefreshing(false);
                    ((MainActivity) requireActivity()).showNetworkError();
                }
            }
        });
    }

    /**
     * Writes the block flag into the user field of the first page and, when there are two, of the
     * second, so the feeds follow a block change; requireNonNull throws if a page does not exist
     * yet.
     */
    public void setBlockedState(boolean isBlocked) {
        ProfileFeedFragment fragment0 = (ProfileFeedFragment) Objects.requireNonNull(
                getChildFragmentManager().findFragmentByTag("f" + 0));
        fragment0.user.setDoIBlock(isBlocked);

        if (adapter.getItemCount() > 1) {
            ProfileFeedFragment fragment1 = (ProfileFeedFragment) Objects.requireNonNull(
                    getChildFragmentManager().findFragmentByTag("f" + 1));
            fragment1.user.setDoIBlock(isBlocked);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 4 with RESULT_OK refetches the user and reloads the first two pages;
        // every other result only reaches super.
        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            fetchUser();
            ProfileFeedFragment fragment0 = (ProfileFeedFragment) Objects.requireNonNull(
                    getChildFragmentManager().findFragmentByTag("f" + 0));
            fragment0.loadFeeds();

            if (adapter.getItemCount() > 1) {
                ProfileFeedFragment fragment1 = (ProfileFeedFragment) Objects.requireNonNull(
                        getChildFragmentManager().findFragmentByTag("f" + 1));
                fragment1.loadFeeds();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
