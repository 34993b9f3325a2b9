/*
 * Loads the next page of a profile's feeds when the staggered grid's base scroll listener calls
 * onLoadMore. It reads and updates the paging fields of ProfileFeedFragment, the same fields the
 * fragment's first load uses.
 */
package app.ui;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.FeedListResponse;

// 피드 목록 페이징 처리 리스너
public final class FeedEndlessScrollListener extends EndlessStaggeredScrollListener {
    public final ProfileFeedFragment fragment;
    public FeedEndlessScrollListener(ProfileFeedFragment fragment, StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        ProfileFeedFragment owner = this.fragment;
        // Skips the request when the last page was reached, when user.doIBlock() is true, or when
        // a load is already running. Setting loading before enqueueing keeps repeated scroll
        // events from sending duplicate requests.
        if (!owner.endReached && !owner.user.doIBlock() && !owner.loading) {
            owner.loading = true;
            retrofit2.Call<FeedListResponse> call;
            // Type 5 pages through the user's own feeds and any other type pages through tagged
            // feeds. Both continue from lastSeq, the seq of the last feed already loaded.
            if (owner.feedType == 5) {
                call = RetrofitClient.getInstance(owner.requireContext()).createApi().getUserFeedsPaged(owner.user.getSeq(), owner.lastSeq, 1);
            } else {
                call = RetrofitClient.getInstance(owner.requireContext()).createApi().getTaggedFeedsPaged(owner.user.getSeq(), owner.lastSeq, 1);
            }
            call.enqueue(new FeedListCallback(owner, owner.requireContext(), call));
        }
    }
}
