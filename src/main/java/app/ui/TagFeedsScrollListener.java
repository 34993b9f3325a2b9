/*
 * Drives the tag feeds screen as its grid scrolls. Each scroll adds dy to the fragment's
 * pageIndex, which then decides whether the compact title shows and how far the list's top padding
 * pulls it up. The base endless listener decides when onLoadMore runs, and onLoadMore requests the
 * page after lastFeedSeq.
 */
package app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

import retrofit2.Call;

public final class TagFeedsScrollListener extends EndlessStaggeredScrollListener {
    public final TagFeedsFragment fragment;

    public TagFeedsScrollListener(TagFeedsFragment fragment, StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        TagFeedsFragment fragment = this.fragment;
        // pageIndex is a running sum of vertical scroll deltas, so upward scrolls subtract from
        // it.
        fragment.pageIndex = fragment.pageIndex + dy;

        // The compact title shows once the upper part of the info header has scrolled away.
        if (fragment.pageIndex >= fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_upper_height)) {
            fragment.binding.topInfoText.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.topInfoText.setVisibility(View.INVISIBLE);
        }

        // The list is pushed up by the scrolled distance, at most by the header height.
        int pushUpVal = fragment.pageIndex >= fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_height) ?
                fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_height) :
                fragment.pageIndex;

        // Example: with a header height of 200 px, pageIndex 80 gives top padding -80 and
        // pageIndex 350 gives -200; the horizontal padding is reapplied on every call.
        fragment.binding.feedRecyclerView.setPadding(
                fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_horizontal_padding),
                -pushUpVal,
                fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_horizontal_padding),
                0);

        // Padding and title are updated before the base class checks whether to load more.
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onLoadMore() {
        TagFeedsFragment fragment = this.fragment;
        // hasMore holds the negation of the server's has-next flag, so a request goes out only
        // while it is false.
        if (!fragment.hasMore) {
            // The request passes the tag's seq, the last loaded feed's seq as the cursor, and a
            // fixed 1 as the last argument.
            Call<FeedListResponse> apiCall = RetrofitClient.getInstance(fragment.getContext())
                    .createApi()
                    .getFeedsByTagPaged(fragment.tag.getSeq(), fragment.lastFeedSeq, 1);
            // The response is handled by TagFeedsCallback; requireContext throws if the fragment
            // is no longer attached.
            apiCall.enqueue(new TagFeedsCallback(fragment,
                    fragment.requireContext(),
                    apiCall));
        }
    }
}
