/*
 * Opens the follower list of the profile in ProfileFragment when clicked, after logging a click
 * event. Guests, or a missing user, get ProfileFragment.setMainBarsVisible instead, and no list
 * opens when user is null or doIBlock is true.
 */
package app.ui;

import android.view.View;

import app.support.ComponentHolder;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class ProfileFollowerClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public ProfileFollowerClickListener(ProfileFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View view) {
        ProfileFragment f = fragment;
        if (ProfileFragment.isUserGuestOrMissing(f)) {
            ProfileFragment.setMainBarsVisible(f);
            return;
        }
        ComponentHolder.getInstance(f.requireContext()).logEvent("click_profile_follower_list_follow");
        User user = f.user;
        if (user != null) {
            if (!user.doIBlock()) {
                // openFollowList receives 0 here, while the following listener passes 1.
                f.openFollowList(0);
            }
        }
    }

}
