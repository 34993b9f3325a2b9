/*
 * Opens the profile of a notification's sender when its row is tapped, through the
 * NotificationFragment that owns the adapter.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

public final class NotificationClickListener implements View.OnClickListener {

    public final NotificationAdapter.FeedViewHolder holder;

    public NotificationClickListener(NotificationAdapter.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final Notification notification = this.holder.notification;
        // A row with no bound notification ignores the tap.
        if (notification == null)
            return;
        ((NotificationFragment) this.holder.adapter.fragment).openProfile(notification.getSenderUser());
    }
}
