/*
 * Scroll listener for the home feed grid that toggles the parent HomeFragment's header and fetches
 * further pages. Each scroll adds dy to the fragment's currentPage counter. Once that running
 * offset passes the header height, scrolling up shows the header and scrolling down hides it. The
 * base endless-scroll class then decides when to call onLoadMore, which requests the page after
 * lastFeedSeq and passes the response to FeedListCallback2.
 */
package app.ui;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

public final class FeedScrollListener extends EndlessStaggeredScrollListener {
    public final HomeFeedFragment feedFragment;

    public FeedScrollListener(HomeFeedFragment feedFragment, WrapContentStaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.feedFragment = feedFragment;
    }

    /**
     * Hide and show HomeFragment Header based on overall scroll
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        feedFragment.currentPage += dy;

        // While the offset is at or below the header height the header is left alone. With a 200
        // px header, an offset of 150 changes nothing, while an offset of 250 with dy of -10 shows
        // it.
        if (feedFragment.currentPage > feedFragment.getResources().getDimensionPixelSize(R.dimen.home_top_layout_height)) {
            if (dy < 0) {
                if (feedFragment.getParentFragment() != null) {
                    ((HomeFragment) feedFragment.getParentFragment()).setHeaderVisible(true);
                }
            } else if (dy > 0) {
                if (feedFragment.getParentFragment() != null) {
                    ((HomeFragment) feedFragment.getParentFragment()).setHeaderVisible(false);
                }
            }
        }
        // The base class still sees every scroll, so its load-more detection works whatever
        // happened to the header.
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onLoadMore() {
        // No request is made once isLastPage is set.
        if (!feedFragment.isLastPage) {
            Log.d("athens_logging", "getting more feeds");
            retrofit2.Call<FeedListResponse> c;

            // A feedType of 1 selects the general feed; any other value uses the following feed.
            if (feedFragment.feedType == 1) {
                c = RetrofitClient.getInstance(feedFragment.requireContext()).createApi().getFeeds(feedFragment.lastFeedSeq, 1);
            } else {
                c = RetrofitClient.getInstance(feedFragment.requireContext()).createApi().getFollowingFeeds(feedFragment.lastFeedSeq, 1);
            }
            Log.d("athens_logging", "LAST SEQ : " + feedFragment.lastFeedSeq);

            c.enqueue(new FeedListCallback2(feedFragment, feedFragment.requireContext(), c));
        }
    }
}
