/*
 * Opens the profile of a notification's sender when its row is clicked, through the hosting
 * NotificationFragment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

public final class NotificationUserClickListener implements View.OnClickListener {

    public final NotificationAdapter.UserViewHolder holder;

    public NotificationUserClickListener(NotificationAdapter.UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    @Override
    public final void onClick(View v) {
        NotificationAdapter.UserViewHolder vh = holder;
        Notification notification = vh.notification;
        // Rows with no bound notification ignore the click.
        if (notification == null) return;
        // The adapter's fragment must be a NotificationFragment, or this cast fails.
        NotificationFragment fragment =
                (NotificationFragment) vh.adapter.fragment;
        fragment.openProfile(notification.getSenderUser());
    }
}
