/*
 * Opens the feed detail screen from a tag's feed grid. It puts the grid's whole feed list as Gson
 * JSON, the tapped position, feed type 3, the fragment's last feed seq, the tag's seq and
 * parentNav into a bundle. parentNav picks one of four navigation actions, from the home, search,
 * notification or user branch; any other value does nothing.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;
import com.google.gson.Gson;

import java.util.List;

public final class TagFeedClickListener implements View.OnClickListener {

    public final GridFeedAdapter.GridFeedViewHolder holder;

    public TagFeedClickListener(GridFeedAdapter.GridFeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        GridFeedAdapter adapter = this.holder.adapter;
        Fragment fragment = adapter.fragment;
        TagFeedsFragment tagFeedsFragment = (TagFeedsFragment) fragment;
        List<Feed> feeds = adapter.feeds;
        int position = this.holder.position;
        // lastFeedSeq is read from the fragment, not from the list's last item as the home list
        // does.
        int lastFeedSeq = fragment == null ? -1 : ((TagFeedsFragment) fragment).lastFeedSeq;

        Bundle bundle = new Bundle();
        // The whole list is serialized on every tap, so the bundle grows with the number of feeds
        // loaded.
        String feedsJson = new Gson().toJson(feeds);
        bundle.putString(tagFeedsFragment.getString(R.string.feed_list), feedsJson);
        bundle.putInt(tagFeedsFragment.getString(R.string.feed_position), position);
        bundle.putInt(tagFeedsFragment.getString(R.string.feed_type), 3);
        bundle.putInt(tagFeedsFragment.getString(R.string.feed_last_seq), lastFeedSeq);
        // The fragment's tag must be set, or this throws NullPointerException.
        bundle.putInt(tagFeedsFragment.getString(R.string.feed_tag_seq), tagFeedsFragment.tag.getSeq());
        bundle.putInt(tagFeedsFragment.getString(R.string.parent_nav), tagFeedsFragment.parentNav);

        // Values 0 to 3 map to the home, search, notification and user actions, in that order.
        int parentNav = tagFeedsFragment.parentNav;
        if (parentNav == 0) {
            Navigation.findNavController(tagFeedsFragment.binding.getRoot())
                    .navigate(R.id.action_homeTagFeedsFragment_to_homeDetailFragment, bundle, null);
        } else if (parentNav == 1) {
            Navigation.findNavController(tagFeedsFragment.binding.getRoot())
                    .navigate(R.id.action_searchTagFeedsFragment_to_searchDetailFragment, bundle, null);
        } else if (parentNav == 2) {
            Navigation.findNavController(tagFeedsFragment.binding.getRoot())
                    .navigate(R.id.action_notificationTagFeedsFragment_to_notificationDetailFragment, bundle, null);
        } else if (parentNav == 3) {
            Navigation.findNavController(tagFeedsFragment.binding.getRoot())
                    .navigate(R.id.action_userTagFeedsFragment_to_userDetailFragment, bundle, null);
        }
    }

}
