/*
 * Click handler for a notification user row. It passes the notification's scheme string to
 * NotificationAdapter.handleDeepLink together with the owning adapter.
 */
package app.feed.ui;

import android.view.View;

public final class SchemeClickListener2 implements View.OnClickListener {
    public final NotificationAdapter.UserViewHolder holder;

    public SchemeClickListener2(NotificationAdapter.UserViewHolder userViewHolder) {
        this.holder = userViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NotificationAdapter.UserViewHolder userViewHolder = this.holder;
        // Reads notification with no null check, so it depends on the holder having been bound
        // before a click.
        NotificationAdapter.handleDeepLink(userViewHolder.adapter, userViewHolder.notification.getScheme());
    }
}
