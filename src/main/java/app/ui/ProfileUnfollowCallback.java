/*
 * Handles the reply to an unfollow request from ProfileFragment. A successful reply with a body
 * marks the shown user as not followed and rebinds the profile. The b override is empty and
 * changes nothing.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class ProfileUnfollowCallback extends ApiCallback<StatusResponse> {
    public final ProfileFragment fragment;

    public ProfileUnfollowCallback(ProfileFragment profileFragment, Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.fragment = profileFragment;
    }

    @Override 
    public final void b(Call<StatusResponse> apiCall, Throwable throwable) {
    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> apiResponse2) {
        // super runs before the isAlive check, so it runs even when the fragment is gone.
        super.c(apiCall, apiResponse2);

        ProfileFragment profileFragment = fragment;
        if (!ProfileFragment.isAlive(profileFragment)) {
            return;
        }
        StatusResponse statusResponse = apiResponse2.body();
        if (statusResponse != null && apiResponse2.isSuccessful()) {
            // The flag is cleared whenever the fragment passes isAlive; only the rebind also needs
            // isFragmentValid.
            profileFragment.user.setDoIFollow(false);
            if (FragmentUtils.isFragmentValid(profileFragment)) {
                profileFragment.bindUser(true);
            }
        }
    }
}
