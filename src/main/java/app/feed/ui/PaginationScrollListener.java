package app.feed.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PaginationScrollListener extends RecyclerView.OnScrollListener {

  public final LinearLayoutManager layoutManager;
  public final NotificationAdapter loader;

  public PaginationScrollListener(NotificationAdapter loader, LinearLayoutManager layoutManager) {
    this.loader = loader;
    this.layoutManager = layoutManager;
  }

  @Override
  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Once the loader reports no more pages, scrolling never triggers a load.
    if (!loader.hasMore) {
      return;
    }

    // total number of items in the dataset
    loader.pageIndex = layoutManager.getItemCount();
    // position of the last visible item
    int lastVisible = layoutManager.findLastVisibleItemPosition();

    // Loads when the last visible position is within loadMoreThreshold of the item count. For
    // example, 20 items and threshold 5 fire once position 15 is visible.
    if (!loader.isLoading && loader.pageIndex <= lastVisible + loader.loadMoreThreshold) {
      if (loader.loadMoreListener != null) {
        loader.loadMoreListener.onLoadMore();
      }
      // Set even without a listener. No further load fires until the loader clears isLoading.
      loader.isLoading = true;
    }
  }
}
