/*
 * Holds the views of the home feed screen as final references, set once by the constructor with no
 * lookup or checks of its own. Seven arguments fill fourteen fields: the list, refresh layout,
 * recommend pager, pager container and scroll host each get extra names, while root and
 * loadFailLayout have one. Fields that alias each other point to one view, so state changed
 * through one name shows through all of them.
 */
package app.databinding;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.ui.view.NestedScrollableHost;

/**
 * View binding for R.layout.fragment_home_feed (HomeFeedFragment). The callbacks of that screen
 * name some views differently, so those views are reachable under both names.
 */
public final class HomeFeedBinding {

    public final FrameLayout root;
    public final RecyclerView homeFeedRecycler;
    public final RecyclerView feedList;
    public final SwipeRefreshLayout homeFeedSwipeRefreshLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The swipe refresh layout has three names here; changing refresh state through any of them
     * changes the same view.
     */
    public final SwipeRefreshLayout refreshLayout;
    public final ViewPager2 homeRecommendUserPager;
    public final ViewPager2 recommendPager;
    public final FrameLayout homeRecommendUserPagerLayout;
    public final FrameLayout recommendContainer;
    public final FrameLayout recommendUserLayout;
    /**
     * The pager's NestedScrollableHost parent is kept under two names, while loadFailLayout has
     * only one.
     */
    public final NestedScrollableHost homeRecommendUserPagerParent;
    public final NestedScrollableHost pagerHost;
    public final FrameLayout loadFailLayout;

    /**
     * The order is root, list, refresh layout, pager, pager layout, scroll host, failure layout.
     * Three of these arguments are FrameLayouts, so swapping two of them compiles and binds the
     * wrong view.
     */
    public HomeFeedBinding(FrameLayout root, RecyclerView homeFeedRecycler, SwipeRefreshLayout homeFeedSwipeRefreshLayout,
                           ViewPager2 homeRecommendUserPager, FrameLayout homeRecommendUserPagerLayout,
                           NestedScrollableHost homeRecommendUserPagerParent, FrameLayout loadFailLayout) {
        this.root = root;
        this.homeFeedRecycler = homeFeedRecycler;
        this.feedList = homeFeedRecycler;
        this.homeFeedSwipeRefreshLayout = homeFeedSwipeRefreshLayout;
        this.swipeRefreshLayout = homeFeedSwipeRefreshLayout;
        this.refreshLayout = homeFeedSwipeRefreshLayout;
        this.homeRecommendUserPager = homeRecommendUserPager;
        this.recommendPager = homeRecommendUserPager;
        this.homeRecommendUserPagerLayout = homeRecommendUserPagerLayout;
        this.recommendContainer = homeRecommendUserPagerLayout;
        this.recommendUserLayout = homeRecommendUserPagerLayout;
        this.homeRecommendUserPagerParent = homeRecommendUserPagerParent;
        this.pagerHost = homeRecommendUserPagerParent;
        this.loadFailLayout = loadFailLayout;
    }
}
