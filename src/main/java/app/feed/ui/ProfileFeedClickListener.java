/*
 * Opens the feed detail screen from a tap in the profile grid. It packs a Bundle with the whole
 * feed list as Gson JSON, the tapped position, the feed type, the ProfileFeedFragment's lastSeq,
 * the parent's parentNav and the profile user's seq. It then navigates with the action that
 * matches ProfileFragment.parentNav. Analytics events are logged on every tap, even when no
 * navigation happens.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;
import com.google.gson.Gson;

import java.util.List;

import app.support.ComponentHolder;
import app.ui.ProfileFeedFragment;

public final class ProfileFeedClickListener implements View.OnClickListener {

    public final ProfileFeedAdapter.FeedViewHolder holder;

    public ProfileFeedClickListener(ProfileFeedAdapter.FeedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ProfileFeedAdapter adapter = this.holder.adapter;
        Fragment fragment = adapter.fragment;
        List<Feed> feeds = adapter.feeds;
        int position = this.holder.position;
        int feedType = adapter.feedType;
        // The adapter's fragment must be a ProfileFeedFragment whose parent is a ProfileFragment;
        // any other host throws ClassCastException.
        int lastSeq = ((ProfileFeedFragment) fragment).lastSeq;
        ProfileFragment profileFragment = (ProfileFragment) fragment.getParentFragment();
        // A null list skips navigation but still logs the events below.
        if (feeds != null) {
            Bundle bundle = new Bundle();
            String json = new Gson().toJson(feeds);
            // Keys come from string resources, so the receiving screen must read the same resource
            // names.
            bundle.putString(profileFragment.getString(R.string.feed_list), json);
            bundle.putInt(profileFragment.getString(R.string.feed_position), position);
            bundle.putInt(profileFragment.getString(R.string.feed_type), feedType);
            bundle.putInt(profileFragment.getString(R.string.feed_last_seq), lastSeq);
            bundle.putInt(profileFragment.getString(R.string.parent_nav), profileFragment.parentNav);
            bundle.putInt(profileFragment.getString(R.string.feed_user_seq), profileFragment.user.getSeq());
            int parentNav = profileFragment.parentNav;
            // parentNav values 0 to 3 pick the home, search, notification and user actions; any
            // other value builds the bundle but does not navigate.
            if (parentNav == 0) {
                Navigation.findNavController(profileFragment.binding.root)
                        .navigate(R.id.action_homeProfileFragment_to_homeDetailFragment, bundle, null);
            } else if (parentNav == 1) {
                Navigation.findNavController(profileFragment.binding.root)
                        .navigate(R.id.action_searchProfileFragment_to_searchDetailFragment, bundle, null);
            } else if (parentNav == 2) {
                Navigation.findNavController(profileFragment.binding.root)
                        .navigate(R.id.action_notificationProfileFragment_to_notificationDetailFragment, bundle, null);
            } else if (parentNav == 3) {
                Navigation.findNavController(profileFragment.binding.root)
                        .navigate(R.id.action_userProfileFragment_to_userDetailFragment, bundle, null);
            }
        }

        Context context = adapter.context;

        // Types 5 and 6 add their own event before the two events logged on every tap.
        if (feedType == 5) {
            ComponentHolder.getInstance(context).logEvent("click_character_images");
        } else if (feedType == 6) {
            ComponentHolder.getInstance(context).logEvent("click_character_tagged");
        }

        ComponentHolder.getInstance(holder.adapter.context).logEvent("character_move_to_feed");
        ComponentHolder.getInstance(holder.adapter.context).logEvent("profile_move_to_feed");
    }
}
