/*
 * Starts loading the next page of a BlockedUserAdapter list during scrolling, using the counters
 * and flags kept on that adapter.
 */
package app.feed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.LoadMoreListener;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;

    public EndlessScrollListener(BlockedUserAdapter blockedUserAdapter, LinearLayoutManager linearLayoutManager) {
        this.owner = blockedUserAdapter;
        this.layoutManager = linearLayoutManager;
    }

    public final BlockedUserAdapter owner;

    @Override
    public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
        if (!owner.endReached) return;
        // Stores the layout manager's total item count on the owner.
        owner.pageIndex = layoutManager.getItemCount();
        int pageIndex = layoutManager.findLastVisibleItemPosition();
        // Requests the next page once the last visible item is within the threshold of the end.
        if (!owner.isLoading && owner.pageIndex <= pageIndex + owner.visibleThreshold) {
            LoadMoreListener loadMoreListener = owner.loadMoreListener;
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
            // Set even when there is no listener, and it blocks further triggers from this
            // listener until isLoading is cleared.
            owner.isLoading = true;
        }
    }
}
