/*
 * Opens the feed list screen for the "for you" row of Discover. It passes the row's feeds as Gson
 * JSON, together with a title and a parent_nav value. The adapter's fragment must be a
 * DiscoverFragment, whose root view supplies the navigation controller.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import com.google.gson.Gson;

import java.util.List;

public final class DiscoverFeedClickListener implements View.OnClickListener {

    public final DiscoverAdapter.ForYouViewHolder holder;

    public DiscoverFeedClickListener(DiscoverAdapter.ForYouViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final List<Feed> feeds = this.holder.feeds;
        // A null list returns before any cast is made.
        if (feeds == null)
            return;
        final DiscoverAdapter adapter = this.holder.adapter;
        final DiscoverFragment fragment = (DiscoverFragment) adapter.fragment;
        // The title is read through the adapter's context, while the bundle keys use the
        // fragment's resources.
        final String title = adapter.context.getString(R.string.discover_for_you);
        // An empty list passes the null check above but stops here, so nothing is navigated.
        if (feeds != null && feeds.size() != 0) {
            final Bundle bundle = new Bundle();
            final String json = new Gson().toJson(feeds);
            bundle.putString(fragment.getString(R.string.feed_list), json);
            bundle.putString(fragment.getString(R.string.feed_list_title), title);
            bundle.putInt(fragment.getString(R.string.parent_nav), 1);
            Navigation.findNavController(fragment.binding.root).navigate(R.id.action_discoverFragment_to_discoverFeedListFragment, bundle, null);
        }
    }
}
