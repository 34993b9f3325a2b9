/*
 * Opens the tapped user's profile through the parent DiscoverFragment and records analytics
 * events. The adapter's viewType picks the extra event: 0 logs a popular-user click and 1 a
 * search-user click.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.support.ComponentHolder;

public final class DiscoverUserClickListener2 implements View.OnClickListener {

    public final UserListAdapter2.UserViewHolder holder;

    public DiscoverUserClickListener2(UserListAdapter2.UserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Needs a bound user and a fragment that sits inside a parent, because the parent is cast
        // to DiscoverFragment to open the profile.
        if (holder.user != null && holder.adapter.fragment != null && holder.adapter.fragment.getParentFragment() != null) {
            ((DiscoverFragment) holder.adapter.fragment.getParentFragment()).openProfile(holder.user);

            if (holder.adapter.viewType == 0) {
                ComponentHolder.getInstance(holder.adapter.context).logEvent("click_popular_user");
            } else if (holder.adapter.viewType == 1) {
                ComponentHolder.getInstance(holder.adapter.context).logEvent("click_search_user");
            }
        }
        // Logged on every click, even when the guard above skipped opening the profile.
        ComponentHolder.getInstance(holder.adapter.context).logEvent("search_move_to_profile");
    }
}
