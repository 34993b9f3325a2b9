package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import xc.a0_2;
import xc.b_2;

/**
 * Clears the follow flag after an unfollow request returns. Responses that arrive once
 * ProfileFragment.isAlive reports false are ignored.
 */
public final class ProfileUnfollowCallback extends ApiCallback<StatusResponse> {
    public final ProfileFragment fragment;

    public ProfileUnfollowCallback(ProfileFragment profileFragment, Context context, b_2<StatusResponse> apiCall) {
        super(context, apiCall);
        this.fragment = profileFragment;
    }

    /**
     * Empty override, so super.b never runs for this call.
     */
    @Override 
    public final void b(b_2<StatusResponse> apiCall, Throwable throwable) {
    }

    @Override
    public final void c(b_2<StatusResponse> apiCall, a0_2<StatusResponse> apiResponse2) {
        super.c(apiCall, apiResponse2);

        ProfileFragment profileFragment = fragment;
        if (!ProfileFragment.isAlive(profileFragment)) {
            return;
        }
        StatusResponse statusResponse = (StatusResponse) apiResponse2.b;
        if (statusResponse != null && apiResponse2.a()) {
            profileFragment.user.setDoIFollow(false);
            // The flag is updated even when the fragment is not valid. Only the rebinding is
            // skipped.
            if (FragmentUtils.isFragmentValid(profileFragment)) {
                profileFragment.bindUser(true);
            }
        }
    }
}
