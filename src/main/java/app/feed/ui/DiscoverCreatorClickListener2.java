/*
 * Click handler for a creator cell in the discover list. It opens that user's profile through
 * DiscoverFragment and logs a hot-creator profile event.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class DiscoverCreatorClickListener2 implements View.OnClickListener {
    public final DiscoverAdapter.DiscoverUserViewHolder holder;

    public DiscoverCreatorClickListener2(DiscoverAdapter.DiscoverUserViewHolder discoverUserViewHolder) {
        this.holder = discoverUserViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DiscoverAdapter.DiscoverUserViewHolder discoverUserViewHolder = this.holder;
        DiscoverUser discoverUser = discoverUserViewHolder.discoverUser;
        // Does nothing until the holder has been bound to a DiscoverUser that carries a user. The
        // event is logged only when the profile is actually opened.
        if (discoverUser != null && discoverUser.getUser() != null) {
            ((DiscoverFragment) discoverUserViewHolder.adapter.fragment).openProfile(discoverUserViewHolder.discoverUser.getUser());
            ComponentHolder.getInstance(discoverUserViewHolder.adapter.context).logEvent("click_discover_hot_creators_profile");
        }
    }
}
