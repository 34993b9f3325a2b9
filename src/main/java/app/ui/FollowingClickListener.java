/*
 * Opens the following list of the profile shown in ProfileFragment when clicked, after logging a
 * click event. Guests, or a missing user, get ProfileFragment.setMainBarsVisible instead. Nothing
 * opens when user is null or doIBlock is true.
 */
package app.ui;

import android.view.View;

import app.support.ComponentHolder;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

public final class FollowingClickListener implements View.OnClickListener {

    public final ProfileFragment profileFragment;

    public FollowingClickListener(ProfileFragment f) {
        profileFragment = f;
    }

    @Override
    public final void onClick(View view) {

        ProfileFragment f = profileFragment;
        if (ProfileFragment.isUserGuestOrMissing(f)) {
            ProfileFragment.setMainBarsVisible(f);
            return;
        }
        ComponentHolder.getInstance(f.requireContext()).logEvent("click_profile_following_list_follow");
        User user = f.user;
        if (user != null) {
            // openFollowList receives 1 here, while the follower listener passes 0.
            if (!user.doIBlock()) {
                f.openFollowList(1);
            }
        }
    }

}
