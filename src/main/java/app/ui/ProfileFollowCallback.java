/*
 * Handles the reply to a follow request from ProfileFragment. A successful reply with a body marks
 * the shown user as followed and rebinds the profile. The b override is empty, so it leaves the
 * profile unchanged.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class ProfileFollowCallback extends ApiCallback<StatusResponse> {
    public final ProfileFragment profileFragment;

    public ProfileFollowCallback(ProfileFragment profileFragment, Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.profileFragment = profileFragment;
    }

    @Override
    public final void b(Call<StatusResponse> apiCall, Throwable throwable) {

    }

    @Override
    public final void c(Call<StatusResponse> apiCall, Response<StatusResponse> apiResponse2) {
        // super runs before the isAlive check, so it runs even when the fragment is gone.
        super.c(apiCall, apiResponse2);

        ProfileFragment fragment = profileFragment;

        if (!ProfileFragment.isAlive(fragment)) {
            return;
        }

        StatusResponse statusResponse = apiResponse2.body();

        // Sets the follow flag only when the payload is non-null and apiResponse2.isSuccessful() holds.
        // bindUser runs only while the fragment is still valid.
        if ((statusResponse != null) && apiResponse2.isSuccessful()) {
            // The user model is updated even if the fragment then fails isFragmentValid; only the
            // rebind is skipped in that case.
            fragment.user.setDoIFollow(true);
            if (FragmentUtils.isFragmentValid(fragment)) {
                fragment.bindUser(true);
            }
        }
    }
}
