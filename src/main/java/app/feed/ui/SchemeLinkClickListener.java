/*
 * Passes the scheme of the notification bound to a text row to the adapter's handleDeepLink.
 */
package app.feed.ui;

import android.view.View;

public final class SchemeLinkClickListener implements View.OnClickListener {

    public final NotificationAdapter.TextViewHolder holder;

    public SchemeLinkClickListener(NotificationAdapter.TextViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // A notification must be bound before a tap, because it is read without a null check.
        this.holder.adapter.handleDeepLink(this.holder.notification.getScheme());
    }
}
