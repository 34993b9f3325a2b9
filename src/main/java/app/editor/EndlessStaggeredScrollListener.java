/*
 * Pages a RecyclerView laid out in staggered columns. Each scroll finds the highest completely
 * visible position across all spans, and clears the loading flag once the item count has grown
 * past the recorded total. It then calls onLoadMore when that position comes within the threshold
 * of the end, and loading blocks further calls until more items arrive.
 */
package app.editor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public abstract class EndlessStaggeredScrollListener extends RecyclerView.OnScrollListener {
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = true;
    public final StaggeredGridLayoutManager layoutManager;

    public EndlessStaggeredScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        // The threshold counts positions across all spans, so 5 with 3 spans gives 15.
        visibleThreshold = visibleThreshold * layoutManager.getSpanCount();
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();

        int[] firstVisibleItems = layoutManager.findLastCompletelyVisibleItemPositions(null);

        int lastVisibleItem = 0;
        for (int i = 0; i < firstVisibleItems.length; i++) {
            if (i == 0) {
                lastVisibleItem = firstVisibleItems[i];
            } else if (firstVisibleItems[i] > lastVisibleItem)
                lastVisibleItem = firstVisibleItems[i];
        }

        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // A list with no more items than the threshold never pages.
        if (!loading && (lastVisibleItem + visibleThreshold) > totalItemCount && view.getAdapter().getItemCount() > visibleThreshold) {
            currentPage++;
            onLoadMore();
            loading = true;
        }
    }

    public abstract void onLoadMore();
}
