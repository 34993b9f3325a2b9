package app.editor;

/**
 * Asked by a paging list for its next page once the user scrolls near the end.
 */
public interface LoadMoreListener {
    void onLoadMore();
}
