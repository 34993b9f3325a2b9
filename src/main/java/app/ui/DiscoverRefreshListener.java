package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

/**
 * Pull to refresh on the discover list: the five discover requests run again and the spinner
 * stops; each reply refills its own section.
 */
public final class DiscoverRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoverFragment fragment;

    public DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (fragment.binding == null) {
            return;
        }
        fragment.loadData();
        fragment.discoverAdapter.notifyDataSetChanged();
        fragment.binding.swipeLayout.setRefreshing(false);
    }
}
