package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import xc.a0_2;
import xc.b_2;

/**
 * Updates the profile's follow state after a follow request returns. Results are dropped once
 * ProfileFragment.isAlive reports false.
 */
public final class ProfileFollowCallback extends ApiCallback<StatusResponse> {
    public final ProfileFragment profileFragment;

    public ProfileFollowCallback(ProfileFragment profileFragment, Context context, b_2<StatusResponse> apiCall) {
        super(context, apiCall);
        this.profileFragment = profileFragment;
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

        ProfileFragment fragment = profileFragment;

        if (!ProfileFragment.isAlive(fragment)) {
            return;
        }

        StatusResponse statusResponse = (StatusResponse) apiResponse2.b;

        // Sets the follow flag only when the payload is non-null and apiResponse2.a() holds.
        // bindUser runs only while the fragment is still valid.
        if ((statusResponse != null) && apiResponse2.a()) {
            fragment.user.setDoIFollow(true);
            if (FragmentUtils.isFragmentValid(fragment)) {
                fragment.bindUser(true);
            }
        }
    }
}
