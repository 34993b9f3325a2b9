/*
 * On a feed card tap, serializes the adapter's whole feed list to JSON and bundles it with the
 * tapped position, the fragment's last loaded page, its parentNav and its group's seq. It then
 * navigates from the group feeds screen to the search detail screen. The adapter's fragment must
 * be a GroupFeedsFragment, and every bundle key is read from string resources.
 */
package app.feed.ui;

import android.os.Bundle;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.GroupFeedsFragment;
import com.google.gson.Gson;

import java.util.List;

public final class FeedClickListener implements View.OnClickListener {

    public final FeedAdapter.FeedViewHolder holder;

    public FeedClickListener(FeedAdapter.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        FeedAdapter adapter = holder.adapter;
        GroupFeedsFragment fragment = (GroupFeedsFragment) adapter.fragment;
        List<Feed> feeds = adapter.feeds;
        int position = holder.position;
        // -1 is sent in place of a page number when the adapter has no fragment.
        int lastSeq = -1;
        if (adapter.fragment != null) {
            lastSeq = ((GroupFeedsFragment) adapter.fragment).lastLoadedPage;
        }

        // Send data to next screen
        Bundle bundle = new Bundle();
        // The full list is serialized, not just the tapped feed, so the next screen receives every
        // loaded feed along with the index into them.
        String json = new Gson().toJson(feeds);
        bundle.putString(fragment.getString(R.string.feed_list), json);
        bundle.putInt(fragment.getString(R.string.feed_position), position);
        bundle.putInt(fragment.getString(R.string.feed_type), 4);
        bundle.putInt(fragment.getString(R.string.feed_last_seq), lastSeq);
        bundle.putInt(fragment.getString(R.string.parent_nav), fragment.parentNav);
        bundle.putInt(fragment.getString(R.string.feed_group_seq), fragment.group.getSeq());

        // Navigate to next screen
        if (fragment.parentNav == 1) {
            androidx.navigation.Navigation.findNavController(fragment.binding.root)
                    .navigate(R.id.action_groupFeedsFragment_to_searchDetailFragment, bundle, null);
        }
    }
}
