/*
 * Scroll listener that adds each vertical scroll delta to a running total kept in the discover
 * fragment. Once that total passes the top layout's height, it calls animateTopLayout with true
 * for upward scrolls and false for downward ones.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverScrollListener extends RecyclerView.OnScrollListener {

    public final DiscoverFragment fragment;

    public DiscoverScrollListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int x, int y) {
        // The total lives in the fragment, so it persists across callbacks; nothing here resets
        // it.
        fragment.scrollPosition += y;
        if (fragment.scrollPosition > fragment.getResources().getDimensionPixelSize(R.dimen.discover_top_layout_height)) {
            // A zero delta starts no animation.
            if (y < 0) {
                fragment.animateTopLayout(true);
            } else if (y > 0) {
                fragment.animateTopLayout(false);
            }
        }
    }

}
