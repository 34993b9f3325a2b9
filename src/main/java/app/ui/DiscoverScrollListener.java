package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverScrollListener extends RecyclerView.r_2 {

    public final DiscoverFragment fragment;

    public DiscoverScrollListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int newState, RecyclerView recyclerView) {

    }

    @Override
    public void b(int x, int y, RecyclerView recyclerView) {
        // Accumulates vertical deltas into a running scroll offset.
        fragment.scrollPosition += y;
        // The top layout is toggled only past its own height. Scrolling up passes true, scrolling
        // down passes false, and y == 0 changes nothing.
        if (fragment.scrollPosition > fragment.n().getDimensionPixelSize(R.dimen.discover_top_layout_height)) {
            if (y < 0) {
                fragment.animateTopLayout(true);
            } else if (y > 0) {
                fragment.animateTopLayout(false);
            }
        }
    }

}
