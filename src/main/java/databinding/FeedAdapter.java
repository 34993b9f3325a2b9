/*
 * Holds the views of the profile layout in final fields, each set once by the constructor. The
 * constructor also fills ten alias fields with the very same view objects as earlier fields, so
 * code that uses either name acts on one view; an alias never holds a separate view. getRoot
 * returns the outer FrameLayout that all the other views sit in.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * View binding of fragment_profile (ProfileFragment.bindViews looks the views up): one field per
 * view, named after its id. The scroll and tab listeners know some of them by a second name:
 * the post count, the fading header, title and toolbar, the scroll view, the pager, the tab texts and the padding
 * that moves the tab indicator.
 */
public final class FeedAdapter {
    /**
     * The outer layout of the screen; root, further down, is the same object.
     */
    public final FrameLayout rootView;
    public final View profileBackBtn;
    public final ImageView profileBackImage;
    public final TextView profileBlockedUserText;
    public final TextView profileDescription;
    public final ViewPager2 profileFeedPager;
    /**
     * The follow, follower and following buttons are LinearLayouts that take taps, each holding
     * its own text, image or count.
     */
    public final LinearLayout profileFollowBtn;
    public final ImageView profileFollowBtnImage;
    public final TextView profileFollowBtnText;
    public final LinearLayout profileFollowInfoLayout;
    public final LinearLayout profileFollowerBtn;
    public final TextView profileFollowerCount;
    public final LinearLayout profileFollowingBtn;
    public final TextView profileFollowingCount;
    public final TextView profileGroupName;
    public final CircleImageView profileImage;
    /**
     * A plain View rather than a TextView; it is reached by the listeners under the alias
     * tabIndicator.
     */
    public final View profileImageTypeBarPadding;
    public final TextView profileImageTypePosts;
    public final TextView profileImageTypeTagged;
    public final View profileMoreBtn;
    public final ImageView profileMoreImage;
    public final FrameLayout profileNoneLayout;
    public final TextView profilePostCount;
    public final RelativeLayout profilePostTabLayout;
    public final NestedScrollView profileScrollView;
    public final SwipeRefreshLayout profileSwipeRefreshLayout;
    public final View profileTopBackground;
    public final LinearLayout profileTopInfoLayout;
    public final TextView profileTopUsername;
    public final TextView profileUsername;
    public final ImageView profileUsernameOfficial;
    /**
     * From here on every field is an alias assigned from a field above; changing a view through
     * one name changes it under the other.
     */
    public final FrameLayout root;
    public final TextView feedCountText;
    public final LinearLayout headerView;
    public final TextView titleView;
    public final View toolbarView;
    public final NestedScrollView scrollView;
    public final ViewPager2 viewPager;
    public final View tabIndicator;
    public final TextView imagesTabText;
    public final TextView taggedTabText;

    /**
     * Views are matched by position, and many neighbours share a type (TextView, LinearLayout,
     * View), so passing two of the same type in swapped order still compiles but binds the wrong
     * views; callers must keep this exact order.
     */
    public FeedAdapter(FrameLayout rootView, View profileBackBtn, ImageView profileBackImage, TextView
            profileBlockedUserText, TextView profileDescription, ViewPager2 profileFeedPager, LinearLayout
            profileFollowBtn, ImageView profileFollowBtnImage, TextView profileFollowBtnText, LinearLayout
            profileFollowInfoLayout, LinearLayout profileFollowerBtn, TextView profileFollowerCount,
            LinearLayout profileFollowingBtn, TextView profileFollowingCount, TextView profileGroupName,
            CircleImageView profileImage, View profileImageTypeBarPadding, TextView profileImageTypePosts,
            TextView profileImageTypeTagged, View profileMoreBtn, ImageView profileMoreImage, FrameLayout
            profileNoneLayout, TextView profilePostCount, RelativeLayout profilePostTabLayout,
            NestedScrollView profileScrollView, SwipeRefreshLayout profileSwipeRefreshLayout, View
            profileTopBackground, LinearLayout profileTopInfoLayout, TextView profileTopUsername, TextView
            profileUsername, ImageView profileUsernameOfficial) {
        this.rootView = rootView;
        this.profileBackBtn = profileBackBtn;
        this.profileBackImage = profileBackImage;
        this.profileBlockedUserText = profileBlockedUserText;
        this.profileDescription = profileDescription;
        this.profileFeedPager = profileFeedPager;
        this.profileFollowBtn = profileFollowBtn;
        this.profileFollowBtnImage = profileFollowBtnImage;
        this.profileFollowBtnText = profileFollowBtnText;
        this.profileFollowInfoLayout = profileFollowInfoLayout;
        this.profileFollowerBtn = profileFollowerBtn;
        this.profileFollowerCount = profileFollowerCount;
        this.profileFollowingBtn = profileFollowingBtn;
        this.profileFollowingCount = profileFollowingCount;
        this.profileGroupName = profileGroupName;
        this.profileImage = profileImage;
        this.profileImageTypeBarPadding = profileImageTypeBarPadding;
        this.profileImageTypePosts = profileImageTypePosts;
        this.profileImageTypeTagged = profileImageTypeTagged;
        this.profileMoreBtn = profileMoreBtn;
        this.profileMoreImage = profileMoreImage;
        this.profileNoneLayout = profileNoneLayout;
        this.profilePostCount = profilePostCount;
        this.profilePostTabLayout = profilePostTabLayout;
        this.profileScrollView = profileScrollView;
        this.profileSwipeRefreshLayout = profileSwipeRefreshLayout;
        this.profileTopBackground = profileTopBackground;
        this.profileTopInfoLayout = profileTopInfoLayout;
        this.profileTopUsername = profileTopUsername;
        this.profileUsername = profileUsername;
        this.profileUsernameOfficial = profileUsernameOfficial;
        // root and rootView are one object, so getRoot and root always agree.
        this.root = rootView;
        // The post count TextView; text set through feedCountText shows in profilePostCount.
        this.feedCountText = profilePostCount;
        this.headerView = profileTopInfoLayout;
        this.titleView = profileTopUsername;
        // The toolbar alias is the top background View, not a toolbar widget.
        this.toolbarView = profileTopBackground;
        this.scrollView = profileScrollView;
        this.viewPager = profileFeedPager;
        // The tab indicator alias is the bar padding View, so moving the indicator changes that
        // view.
        this.tabIndicator = profileImageTypeBarPadding;
        this.imagesTabText = profileImageTypePosts;
        this.taggedTabText = profileImageTypeTagged;
    }

    /**
     * Returns the outer layout that holds every other view of this binding.
     */
    public FrameLayout getRoot() {
        return rootView;
    }
}
