/*
 * Shows a staggered feed grid with pull-to-refresh, using two or four columns, and fetches feeds
 * from one of two list endpoints chosen by feedType. onCreateView builds the binding and wires the
 * adapter, scroll, refresh, retry and fragment-result listeners. It then starts loadFeeds only
 * when the retained feeds list is empty. loadFeeds clears that list, shows the refresh spinner and
 * enqueues a request. The request's callback appends the reply, records the last feed's seq and
 * the last-page flag, and stops the spinner. The feeds list outlives the view: onDestroyView drops
 * only the binding, and both request callbacks check isFragmentAttached before touching it.
 */
package app.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.k_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.view.NestedScrollableHost;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseFragment;
import app.databinding.HomeFeedBinding;
import app.editor.StaggeredGridSpacingItemDecoration;
import app.feed.ui.FeedListAdapter;
import app.feed.ui.RecommendUserPagerAdapter;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public class HomeFeedFragment extends BaseFragment {
    public static final int DEFAULT_FEED_TYPE = 0;
    public HomeFeedBinding binding;
    public FeedListAdapter feedAdapter;
    /**
     * Kept across view recreation and shared by reference with feedAdapter. loadFeeds clears it
     * and replies append to it. The list is raw, so items are cast to Feed on read.
     */
    public final ArrayList feeds = new ArrayList();
    public int currentPage = 0;
    public RecommendUserPagerAdapter recommendUserAdapter;
    public final ArrayList<User> recommendedUsers = new ArrayList();
    /**
     * Read from argument feed_type_param in onCreate, defaulting to 1 when the key is absent. It
     * stays 0 when there are no arguments at all.
     */
    public int feedType;

    /**
     * Set to the negation of the reply's hasNext after each successful load.
     */
    public boolean isLastPage = false;
    /**
     * Seq of the last item in feeds after a non-empty load; stays -1 until one arrives.
     */
    public int lastFeedSeq = -1;
    public WrapContentStaggeredGridLayoutManager layoutManager;

    /**
     * getClass() throws NullPointerException for a null fragment before the validity check runs.
     * A fragment whose view is gone (the user moved on before a reply came) counts as detached,
     * so late replies do not touch the released binding.
     */
    public static boolean isFragmentAttached(HomeFeedFragment fragment) {
        fragment.getClass();
        return FragmentUtils.isFragmentValid(fragment) && fragment.binding != null;
    }

    @Override 
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.feedType = this.getArguments().getInt("feed_type_param", 1);
        }
        System.currentTimeMillis();
        Log.d("athens_logging", "create");
    }

    @Override 
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // binding is null on first creation and after onDestroyView, so the layout is inflated
        // again each time the view is rebuilt.
        if (binding == null) {
            bind: {
                View inflated = inflater.inflate(R.layout.fragment_home_feed, container, false);
                // i tracks the id being looked up. When a lookup yields null, the block falls
                // through with i still naming that view, and the exception below reports its
                // resource name.
                int i = R.id.homeFeedRecycler;
                RecyclerView recyclerView = (RecyclerView) k_2.q(inflated, R.id.homeFeedRecycler);
                if (recyclerView != null) {
                    i = R.id.homeFeedSwipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) k_2.q(inflated, R.id.homeFeedSwipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        i = R.id.homeRecommendUserPager;
                        ViewPager2 viewPager2 = (ViewPager2) k_2.q(inflated, R.id.homeRecommendUserPager);
                        if (viewPager2 != null) {
                            i = R.id.homeRecommendUserPagerLayout;
                            FrameLayout frameLayout = (FrameLayout) k_2.q(inflated, R.id.homeRecommendUserPagerLayout);
                            if (frameLayout != null) {
                                i = R.id.homeRecommendUserPagerParent;
                                NestedScrollableHost nestedScrollableHost = (NestedScrollableHost) k_2.q(inflated, R.id.homeRecommendUserPagerParent);
                                if (nestedScrollableHost != null) {
                                    i = R.id.loadFailLayout;
                                    FrameLayout frameLayout2 = (FrameLayout) k_2.q(inflated, R.id.loadFailLayout);
                                    if (frameLayout2 != null) {
                                        binding = new HomeFeedBinding((FrameLayout) inflated, recyclerView, swipeRefreshLayout, viewPager2, frameLayout, nestedScrollableHost, frameLayout2);
                                        break bind;
                                    }
                                }
                            }
                        }
                    }
                }
                String resourceName = inflated.getResources().getResourceName(i);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        Log.d("athens_logging", "create view");
        ArrayList arrayList = this.feeds;
        Log.d("athens_logging", "feed size: " + arrayList.size());
        // Tablets get 4 columns and other devices 2. The same count goes to the adapter, the
        // layout manager and the spacing decoration so all three agree.
        int spanCount = FragmentUtils.isTablet() ? 4 : 2;
        SwipeRefreshLayout swipeLayout = this.binding.homeFeedSwipeRefreshLayout;
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.home_top_layout_height);
        // Place the refresh indicator below the top layout
        swipeLayout.setProgressViewOffset(false, 0, dimensionPixelSize);
        // A new adapter is built on each view creation, but over the same retained feeds list, so
        // items loaded earlier reappear without a request.
        this.feedAdapter = new FeedListAdapter(this, getContext(), arrayList, this.feedType, this.binding.homeFeedSwipeRefreshLayout, spanCount);
        this.layoutManager = new WrapContentStaggeredGridLayoutManager(spanCount, this.binding.homeFeedSwipeRefreshLayout);
        int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.home_image_grid_margin);
        RecyclerView recyclerView = this.binding.homeFeedRecycler;
        recyclerView.addItemDecoration(new StaggeredGridSpacingItemDecoration(spanCount, dimensionPixelSize2));
        this.binding.homeFeedRecycler.setLayoutManager(this.layoutManager);
        this.binding.homeFeedRecycler.setAdapter(this.feedAdapter);
        this.binding.homeFeedRecycler.setOnScrollListener(new FeedScrollListener(this, this.layoutManager));
        // Only an empty list triggers a load; a rebuilt view over existing data skips the request.
        if (arrayList.size() == 0) {
            loadFeeds();
        }
        this.binding.homeFeedSwipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        this.binding.loadFailLayout.setOnClickListener(new ActionClickListener2(this));
        Fragment fragment = this.getParentFragment();
        if (fragment != null) {
            // Registered only when a parent fragment exists. The listener is tied to this
            // fragment's lifecycle and receives results sent under
            // detail_feed_fragment_request_key.
            fragment.getParentFragmentManager().setFragmentResultListener("detail_feed_fragment_request_key", this, new HomeFeedResultListener(this));
        }
        return this.binding.root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Released so that late callbacks see isFragmentAttached return false. feeds and the other
        // fields survive for the next onCreateView.
        this.binding = null;
    }

    public final void loadFeeds() {
        Log.d("athens_logging", "getting feeds");
        // Clearing first makes each call replace the list rather than extend it.
        this.feeds.clear();
        // Show the grid and hide the failure layout, so a retry after a failed load starts from
        // the list view.
        this.binding.homeFeedSwipeRefreshLayout.setVisibility(View.VISIBLE);
        this.binding.loadFailLayout.setVisibility(View.INVISIBLE);
        this.binding.homeFeedSwipeRefreshLayout.setRefreshing(true);
        // feedType 1 selects getLatestFeeds; any other value, including 0 and 2, selects
        // getLatestFollowingFeeds.
        Call<FeedListResponse> apiCallProvider = this.feedType == 1 ? RetrofitClient.getInstance(this.requireContext()).createApi().getLatestFeeds() : RetrofitClient.getInstance(this.requireContext()).createApi().getLatestFollowingFeeds();
        apiCallProvider.enqueue(new ApiCallback<FeedListResponse>(this.requireContext(), apiCallProvider) {
            @Override
            public final void onFailure(Call<FeedListResponse> apiCall, Throwable th) {
                // A detached fragment ignores the failure entirely, including the MainActivity
                // notice.
                if (!isFragmentAttached(HomeFeedFragment.this)) {
                    return;
                }

                if (binding != null) {
                    binding.homeFeedSwipeRefreshLayout.setRefreshing(false);
                }
                ((MainActivity) HomeFeedFragment.this.requireActivity()).onFeedLoadFailed();
            }

            @Override
            public final void onResponse(Call<FeedListResponse> apiCall, Response<FeedListResponse> apiResponse2) {
                // super runs before the attach check, so it runs even for a detached fragment.
                super.onResponse(apiCall, apiResponse2);
                HomeFeedFragment homeFeedFragment = HomeFeedFragment.this;
                if (!isFragmentAttached(homeFeedFragment)) {
                    return;
                }

                FeedListResponse feedListResponse = apiResponse2.body();
                if (feedListResponse != null && apiResponse2.isSuccessful()) {
                    List<Feed> feedList = feedListResponse.getData().getFeeds();
                    // Type 2 has a fallback for empty results. A non-empty reply is appended and
                    // the recommended-user pager is hidden. An empty reply leaves the grid as it
                    // is and asks for recommended users through RecommendUsersCallback.
                    if (feedType == 2) {
                        ArrayList feeds = homeFeedFragment.feeds;
                        if (feedList.size() > 0) {
                            feeds.addAll(feedList);
                            FeedListAdapter recyclerAdapter = homeFeedFragment.feedAdapter;
                            recyclerAdapter.feeds = feeds;
                            recyclerAdapter.notifyDataSetChanged();
                            // Records the seq of the last element: feeds with seqs 30, 29, 28 give
                            // lastFeedSeq 28. The cast is needed because the list is raw.
                            homeFeedFragment.lastFeedSeq = ((Feed) feeds.get(feeds.size() - 1)).getSeq();
                            homeFeedFragment.binding.homeRecommendUserPagerLayout.setVisibility(View.INVISIBLE);
                            homeFeedFragment.binding.homeFeedSwipeRefreshLayout.setEnabled(true);
                        } else {
                            // No feeds to show: load recommended users instead
                            Call<UserListResponse> v = RetrofitClient.getInstance(homeFeedFragment.requireContext()).createApi().getRecommendedUsers();
                            v.enqueue(new RecommendUsersCallback(homeFeedFragment, homeFeedFragment.requireContext(), v));
                        }
                    } else if (feedList.size() > 0) {
                        ArrayList feeds2 = homeFeedFragment.feeds;
                        feeds2.addAll(feedList);
                        FeedListAdapter recyclerAdapter2 = homeFeedFragment.feedAdapter;
                        recyclerAdapter2.feeds = feeds2;
                        recyclerAdapter2.notifyDataSetChanged();
                        homeFeedFragment.lastFeedSeq = ((Feed) feeds2.get(feeds2.size() - 1)).getSeq();
                    }
                    // Set on every successful reply, including an empty one.
                    homeFeedFragment.isLastPage = !feedListResponse.getData().getHasNext();
                    // The main loading overlay is hidden only through a host activity that is
                    // present and passes isActivityValid.
                    if (homeFeedFragment.getActivity() != null && FragmentUtils.isActivityValid(homeFeedFragment.getActivity())) {
                        ((MainActivity) homeFeedFragment.getActivity()).binding.loadingLayout.setVisibility(View.INVISIBLE);
                    }
                }

                // Runs for unsuccessful or bodyless replies too, so the spinner stops once an
                // attached fragment gets any reply.
                if (binding != null) {
                    binding.homeFeedSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Removes only the first entry whose seq matches feed's, skipping null entries, then refreshes
     * the adapter. With no match the list is unchanged, but the adapter is still notified.
     * feedAdapter is null before the first onCreateView; in that case only the list is edited.
     */
    public final void removeFeed(Feed feed) {
        ArrayList arrayList = this.feeds;
        int i = 0;
        while (true) {
            if (i < arrayList.size()) {
                Feed feed2 = (Feed) arrayList.get(i);
                if (feed2 != null && feed2.getSeq() == feed.getSeq()) {
                    arrayList.remove(feed2);
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        FeedListAdapter feedListAdapter = this.feedAdapter;
        if (feedListAdapter != null) {
            feedListAdapter.feeds = arrayList;
            feedListAdapter.notifyDataSetChanged();
        }
    }
}
