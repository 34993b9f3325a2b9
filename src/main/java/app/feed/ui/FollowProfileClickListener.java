/*
 * Click handler for a profile row in a follow list. It opens the tapped user's profile through the
 * nav graph of the parent FollowListFragment, passing the user and the parent navigation index in
 * a bundle. The parentNav value chooses between four navigation actions. A profile-move event is
 * then logged.
 */
package app.feed.ui;

import androidx.navigation.Navigation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;

import app.support.ComponentHolder;
import app.util.FragmentUtils;

public final class FollowProfileClickListener implements View.OnClickListener {
    public final FollowListAdapter.ProfileViewHolder holder;

    public FollowProfileClickListener(FollowListAdapter.ProfileViewHolder profileViewHolder) {
        this.holder = profileViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Works only while the adapter's fragment is active, and needs a parent fragment, which is
        // cast to FollowListFragment.
        if (FragmentUtils.isFragmentActive(this.holder.adapter.fragment)) {
            Fragment fragment = this.holder.adapter.fragment.getParentFragment();
            if (fragment != null) {
                FollowListFragment followListFragment = (FollowListFragment) fragment;
                User user = this.holder.user;
                Bundle bundle = new Bundle();
                // The user is the one last bound to this holder, stored as Serializable under a
                // key taken from a string resource.
                bundle.putSerializable(followListFragment.getString(R.string.profile_info), user);
                // Passes parentNav forward so the profile screen keeps the same section.
                bundle.putInt(followListFragment.getString(R.string.parent_nav), followListFragment.parentNav);
                int parentNav = followListFragment.parentNav;
                // Values 0 to 3 each select a section-specific action; any other value navigates
                // nowhere, but the event below is still logged.
                if (parentNav == 0) {
                    Navigation.findNavController(followListFragment.binding.getRoot())
                            .navigate(R.id.action_homeFollowListFragment_to_homeProfileFragment, bundle, null);
                } else if (parentNav == 1) {
                    Navigation.findNavController(followListFragment.binding.getRoot())
                            .navigate(R.id.action_searchFollowListFragment_to_searchProfileFragment, bundle, null);
                } else if (parentNav == 2) {
                    Navigation.findNavController(followListFragment.binding.getRoot())
                            .navigate(R.id.action_notificationFollowListFragment_to_notificationProfileFragment, bundle, null);
                } else if (parentNav == 3) {
                    Navigation.findNavController(followListFragment.binding.getRoot())
                            .navigate(R.id.action_userFollowListFragment_to_userProfileFragment, bundle, null);
                }
                ComponentHolder.getInstance(this.holder.adapter.context).logEvent("profile_move_to_profile");
            }
        }
    }
}
