package app.feed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Requests the follow list's next page from scroll events, keeping its progress in fields of the
 * owning FollowListAdapter.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public final FollowListAdapter owner;
    public final LinearLayoutManager layoutManager;

    public LoadMoreScrollListener(FollowListAdapter followListAdapter, LinearLayoutManager layoutManager) {
        this.owner = followListAdapter;
        this.layoutManager = layoutManager;
    }

    // Asks for the next page once the last visible item comes within the threshold of the end.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing is requested unless the adapter's loading flag is true.
        if (!this.owner.loading)
            return;
        this.owner.selectedIndex = this.layoutManager.getItemCount();
        int l = this.layoutManager.findLastVisibleItemPosition();
        // While hasMore is true nothing is requested; otherwise the load starts when count ≤ last
        // visible + pageSize. For example, with 40 items and pageSize 5, last visible 34 gives 40
        // > 39 and waits, while last visible 35 gives 40 ≤ 40 and loads.
        if ((this.owner.hasMore) || (this.owner.selectedIndex > l + this.owner.pageSize))
            return;
        if (this.owner.scrollListener != null)
            this.owner.scrollListener.onLoadMore();
        // This is set even when no scrollListener is attached, so later scrolls return early while
        // it stays true.
        this.owner.hasMore = true;
    }
}
