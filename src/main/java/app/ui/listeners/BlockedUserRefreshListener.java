/*
 * Reloads the blocked-user list when the user pulls down on the swipe-refresh layout, by calling
 * the activity's reload method directly.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;

public final class BlockedUserRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BlockedUserActivity activity;

    public BlockedUserRefreshListener(BlockedUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        int i = BlockedUserActivity.REQUEST_CODE;
        this.activity.reload();
    }
}
