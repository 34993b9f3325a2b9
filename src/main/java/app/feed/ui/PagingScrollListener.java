/*
 * Requests the comment list's next page from scroll events, keeping its progress in fields of the
 * owning CommentAdapter.
 */
package app.feed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PagingScrollListener extends RecyclerView.OnScrollListener {

    public final CommentAdapter owner;
    public final LinearLayoutManager layoutManager;

    public PagingScrollListener(CommentAdapter commentAdapter, LinearLayoutManager layoutManager) {
        this.owner = commentAdapter;
        this.layoutManager = layoutManager;
    }

    // Asks for the next page once the last visible item comes within the threshold of the end.
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Nothing is requested until the adapter's initialized flag is true.
        if (!this.owner.initialized)
            return;
        this.owner.selectedPosition = this.layoutManager.getItemCount();
        int l = this.layoutManager.findLastVisibleItemPosition();
        // While loading is true nothing is requested; otherwise the load starts when count ≤ last
        // visible + previewCount. For example, with 30 items and previewCount 3, last visible 26
        // gives 30 > 29 and waits, while last visible 27 gives 30 ≤ 30 and loads.
        if ((this.owner.loading) || (this.owner.selectedPosition > l + this.owner.previewCount))
            return;
        if (this.owner.listener != null)
            this.owner.listener.onLoadMore();
        // This is set even with no listener attached, so later scrolls return early while it stays
        // true.
        this.owner.loading = true;
    }
}
