/*
 * Click handler for a discover user cell. It opens that user's profile through the owning
 * adapter's DiscoverFragment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverUserClickListener implements View.OnClickListener {
    public final DiscoverAdapter.DiscoverUserViewHolder holder;

    public DiscoverUserClickListener(DiscoverAdapter.DiscoverUserViewHolder discoverUserViewHolder) {
        this.holder = discoverUserViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiscoverAdapter.DiscoverUserViewHolder discoverUserViewHolder = this.holder;
        DiscoverUser discoverUser = discoverUserViewHolder.discoverUser;
        // Needs both a bound DiscoverUser and its user; with either one missing, the click is
        // ignored.
        if (discoverUser != null && discoverUser.getUser() != null) {
            ((DiscoverFragment) discoverUserViewHolder.adapter.fragment).openProfile(discoverUserViewHolder.discoverUser.getUser());
        }
    }
}
