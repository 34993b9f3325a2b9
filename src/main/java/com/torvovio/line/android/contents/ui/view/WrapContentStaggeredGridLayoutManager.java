/*
 * Vertical staggered grid manager that blocks vertical scrolling while the linked
 * SwipeRefreshLayout is refreshing. It logs, rather than rethrows, an IndexOutOfBoundsException
 * thrown while laying out children.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class WrapContentStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public SwipeRefreshLayout refreshLayout;

    public WrapContentStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public WrapContentStaggeredGridLayoutManager(int spanCount, SwipeRefreshLayout refreshLayout) {
        super(spanCount, VERTICAL);
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final boolean canScrollVertically() {
        // The attribute-based constructor leaves refreshLayout null, so a manager built that way
        // always allows scrolling.
        if (refreshLayout == null) {
            return true;
        }
        return !refreshLayout.isRefreshing();
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Nothing is rethrown, so after logging, that layout pass ends wherever the exception
            // stopped it.
            Log.e("athens_logging", "meet a IOOBE in RecyclerView");
        }
    }
}
