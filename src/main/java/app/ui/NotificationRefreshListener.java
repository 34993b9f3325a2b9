/*
 * Reloads NotificationFragment's notifications whenever a swipe-to-refresh gesture fires on its
 * SwipeRefreshLayout.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

public final class NotificationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final NotificationFragment fragment;

    public NotificationRefreshListener(NotificationFragment f) {
        fragment = f;
    }

    @Override
    public final void onRefresh() {
        fragment.loadNotifications();
    }

}
