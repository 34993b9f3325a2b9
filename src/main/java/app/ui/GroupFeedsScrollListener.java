/*
 * Drives both the collapsing header and the paging of GroupFeedsFragment's staggered grid. Each
 * scroll adds dy to fragment.totalScrolled, which decides whether the collapsed title shows and
 * how far the content layout is shifted up. The base EndlessStaggeredScrollListener then does its
 * own handling. onLoadMore queues a request for the group's feeds after lastLoadedPage, answered
 * through GroupFeedsCallback2.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;
import retrofit2.Call;

public final class GroupFeedsScrollListener extends EndlessStaggeredScrollListener {
    public final GroupFeedsFragment fragment;

    public GroupFeedsScrollListener(final GroupFeedsFragment fragment, final StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        // dy is signed, so scrolling back up lowers totalScrolled; this listener never resets it.
        fragment.totalScrolled += dy;
        // The collapsed title becomes visible once the offset reaches the upper height of the top
        // info layout and hides again below it.
        if (fragment.totalScrolled >= fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_upper_height)) {
            fragment.binding.collapsedTitleLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.binding.collapsedTitleLayout.setVisibility(View.INVISIBLE);
        }
        // The shift is the offset capped at the full top info height: with a 300 px height, an
        // offset of 120 gives top padding -120 and an offset of 450 gives -300.
        final int paddingTop = -(fragment.totalScrolled >= fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_height) ? fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_top_info_layout_height) : fragment.totalScrolled);
        fragment.binding.contentLayout.setPadding(fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_horizontal_padding), paddingTop, fragment.getResources().getDimensionPixelSize(R.dimen.tag_feeds_horizontal_padding), 0);
        // The base handling runs after the header is adjusted.
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public final void onLoadMore() {
        // A request is made only while hasMore is false, the value GroupFeedsCallback derives by
        // negating hasNext.
        if (!fragment.hasMore) {
            Call<FeedListResponse> feedCall = RetrofitClient.getInstance(fragment.getContext()).createApi().getGroupFeedsPaged(fragment.group.getSeq(), fragment.lastLoadedPage);
            feedCall.enqueue(new GroupFeedsCallback2(fragment, fragment.requireContext(), feedCall));
        }
    }
}
