/*
 * On pull-to-refresh, refetches the profile user and reloads the feeds of ProfileFragment's child
 * pages, which are looked up by tag.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import java.util.Objects;

public final class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ProfileFragment fragment;

    public ProfileRefreshListener(final ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.fetchUser();
        ((ProfileFeedFragment) Objects.requireNonNull(fragment.getChildFragmentManager().findFragmentByTag("f0"))).loadFeeds();
        // The f1 page reloads only when the adapter holds more than one page. A tag with no
        // fragment makes requireNonNull throw NullPointerException.
        if (fragment.adapter.getItemCount() > 1)
            ((ProfileFeedFragment) Objects.requireNonNull(fragment.getChildFragmentManager().findFragmentByTag("f1"))).loadFeeds();
    }
}
