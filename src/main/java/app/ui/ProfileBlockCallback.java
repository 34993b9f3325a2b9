/*
 * Handles the reply to a request that clears a block on a profile in ProfileFragment. A failure
 * shows an error toast. A successful reply with a body marks the user as not blocked and, if the
 * fragment is still added, rebinds the profile, clears the blocked state, refreshes the feeds and
 * shows the profile menu. Nothing runs once isAlive reports false.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class ProfileBlockCallback extends ApiCallback<StatusResponse> {
    public final ProfileFragment fragment;

    public ProfileBlockCallback(ProfileFragment profileFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = profileFragment;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable th) {
        ProfileFragment profileFragment = this.fragment;
        if (!ProfileFragment.isAlive(profileFragment)) {
            return;
        }
        Toast.makeText(profileFragment.getContext(), profileFragment.requireContext().getString(R.string.error_toast_message), 0).show();
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> response) {
        super.c(apiCall, response);
        ProfileFragment profileFragment = this.fragment;
        if (!ProfileFragment.isAlive(profileFragment)) {
            return;
        }
        StatusResponse statusResponse = response.body();
        if (statusResponse != null && response.isSuccessful()) {
            // The user model is updated even if the fragment is no longer added; only the view
            // work below needs it added.
            profileFragment.user.setDoIBlock(false);
            // A second check after isAlive: the view updates run only when this one holds as well.
            if (FragmentUtils.isAdded(profileFragment)) {
                profileFragment.bindUser(true);
                profileFragment.setBlockedState(false);
                profileFragment.refreshFeeds();
                profileFragment.showProfileMenu();
            }
        }
    }
}
