/*
 * Handles taps on the profile's main button by checking, in a fixed order, whether the viewer is a
 * guest, whether the profile is their own, whether they block the user, and whether they already
 * follow them, so only the first matching case runs. Follow and unfollow go to the server through
 * RetrofitClient, and their answers are handled by ProfileFollowCallback or
 * ProfileUnfollowCallback, which get the fragment, the activity and the call itself.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import java.util.HashMap;

import app.remote.RetrofitClient;
import app.support.AppUtils;
import retrofit2.Call;

/**
 * The profile's main button, styled by ProfileFragment.bindUser: edit profile on one's own
 * profile (request code 4, whose result reloads the profile), unblock on a blocked user, follow or
 * unfollow otherwise. A guest is sent to sign up instead.
 */
public final class ProfileFollowClickListener implements View.OnClickListener {
    public final ProfileFragment fragment;

    public ProfileFollowClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
        User user = fragment.user;
        // The fragment may be detached or its user not yet loaded; then the tap does nothing.
        if (activity == null || user == null) {
            return;
        }
        // Guests are checked first, so they never reach the own-profile check or any server
        // request.
        if (AppUtils.isGuestUser(activity)) {
            activity.startActivity(new Intent(activity, SignUpActivity.class));
            activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
        } else if (user.isMe(activity)) {
            // Started from the fragment rather than the activity, so the result with request code
            // 4 comes back to the fragment.
            fragment.startActivityForResult(new Intent(activity, EditProfileActivity.class), 4);
        } else if (user.doIBlock()) {
            Dialog dialog = new BlockUserDialog(activity, fragment, user);
            dialog.show();
            // The width is changed only after show(): the dialog's current window attributes are
            // copied, the width is widened to the full screen, and the attributes are set back on
            // the window.
            WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(params);
        } else if (user.doIFollow()) {
            // Unfollow sends a single value under "userSeq", while follow below sends a
            // one-element array under "userSeqs".
            HashMap<String, Integer> params = new HashMap<>();
            params.put("userSeq", user.getSeq());
            Call<StatusResponse> call = RetrofitClient.getInstance(activity).createApi().unfollowUser(params);
            call.enqueue(new ProfileUnfollowCallback(fragment, activity, call));
        } else {
            HashMap<String, Integer[]> params = new HashMap<>();
            params.put("userSeqs", new Integer[]{user.getSeq()});
            Call<StatusResponse> call = RetrofitClient.getInstance(activity).createApi().followUser(params);
            call.enqueue(new ProfileFollowCallback(fragment, activity, call));
        }
    }
}
