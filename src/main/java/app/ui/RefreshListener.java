/*
 * Reloads the home feed on each pull-to-refresh gesture by calling the fragment's loadFeeds.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeFeedFragment owner;

    public RefreshListener(HomeFeedFragment homeFeedFragment) {
        owner = homeFeedFragment;
    }

    @Override
    public final void onRefresh() {
        owner.loadFeeds();
    }
}
