/*
 * Opens the profile of the creator shown in a discover row and logs a click event for it.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.DiscoverUser;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class DiscoverCreatorClickListener3 implements View.OnClickListener {

    public final DiscoverAdapter.DiscoverUserViewHolder holder;

    public DiscoverCreatorClickListener3(DiscoverAdapter.DiscoverUserViewHolder discoverUserViewHolder) {
        this.holder = discoverUserViewHolder;
    }

    @Override
    public final void onClick(View v) {
        DiscoverAdapter.DiscoverUserViewHolder vh = holder;
        DiscoverUser discoverUser = vh.discoverUser;
        // Rows whose item or user is not bound yet ignore the click, so neither the profile
        // opening nor the event happens.
        if (discoverUser == null || discoverUser.getUser() == null) return;
        // The adapter's fragment is cast to DiscoverFragment, so this listener works only when the
        // adapter is hosted there.
        DiscoverAdapter adapter = vh.outer;
        ((DiscoverFragment) adapter.fragment).openProfile(vh.discoverUser.getUser());
        ComponentHolder.getInstance(adapter.context).logEvent("click_discover_hot_creators_profile");
    }
}
