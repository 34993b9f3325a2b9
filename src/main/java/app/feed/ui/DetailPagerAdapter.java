package app.feed.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.torvovio.line.android.contents.model.Feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.FeedDetailFragment;

/**
 * Pages of the feed detail pager (DetailFragment): one FeedDetailFragment per feed, given the feed
 * and its position under "feed_tag" and "position_tag". Pages loaded later are appended to items,
 * which tells the pager about them.
 */
public final class DetailPagerAdapter extends FragmentStateAdapter {

    public final ArrayList<Feed> items = new ArrayList<Feed>() {
        @Override
        public boolean addAll(Collection<? extends Feed> feeds) {
            int start = size();
            boolean changed = super.addAll(feeds);
            if (changed) {
                notifyItemRangeInserted(start, feeds.size());
            }
            return changed;
        }
    };

    public DetailPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, List<Feed> feeds) {
        super(fragmentManager, lifecycle);
        if (feeds != null) {
            items.addAll(feeds);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle args = new Bundle();
        args.putSerializable("feed_tag", items.get(position));
        args.putInt("position_tag", position);
        FeedDetailFragment fragment = new FeedDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
