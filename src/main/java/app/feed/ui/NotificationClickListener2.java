/*
 * Click handler for a notification text row. It opens the profile of the notification's sender
 * through NotificationFragment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Notification;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

public final class NotificationClickListener2 implements View.OnClickListener {
    public final NotificationAdapter.TextViewHolder holder;

    public NotificationClickListener2(NotificationAdapter.TextViewHolder schemeViewHolder) {
        this.holder = schemeViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationAdapter.TextViewHolder schemeViewHolder = this.holder;
        Notification notification = schemeViewHolder.notification;
        // A holder with no bound notification ignores the click.
        if (notification == null) {
            return;
        }
        ((NotificationFragment) schemeViewHolder.adapter.fragment).openProfile(notification.getSenderUser());
    }
}
