package app.feed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Paging listener of NotificationAdapter: asks its loadMoreListener for the next page once the
 * last visible row comes within loadMoreThreshold of the end, while the server reports more.
 */
public final class NotificationScrollListener extends RecyclerView.OnScrollListener {

    public final NotificationAdapter owner;
    public final LinearLayoutManager layoutManager;

    public NotificationScrollListener(NotificationAdapter adapter, LinearLayoutManager layoutManager) {
        this.owner = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!owner.hasMore || owner.isLoading) {
            return;
        }
        owner.pageIndex = layoutManager.getItemCount();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        if (owner.pageIndex > lastVisible + owner.loadMoreThreshold) {
            return;
        }
        if (owner.loadMoreListener != null) {
            owner.loadMoreListener.onLoadMore();
        }
        owner.isLoading = true;
    }
}
