/*
 * Click listener that smoothly scrolls the feed list back to its first item.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.fragment.FeedListFragment;

public final class ScrollToTopClickListener implements View.OnClickListener {
    public final FeedListFragment fragment;

    public ScrollToTopClickListener(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ((RecyclerView) fragment.binding.feedRecyclerView).smoothScrollToPosition(0);
    }
}
