/*
 * Handles the reply to a user lookup started from the home screen. When the reply succeeds with a
 * body and a non-null user, it opens that user's profile. A liveness check guards the navigation,
 * so replies that arrive after the screen is gone are ignored.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class UserFetchCallback extends ApiCallback<UserResponse> {

    public final HomeFragment fragment;
    /**
     * This fixed link prefix selects the profile navigation below.
     */
    public final String urlPrefix = "athens://user/";

    public UserFetchCallback(HomeFragment fragment,
                             Context context,
                             Call<UserResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public void b(Call<UserResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public void c(Call<UserResponse> call, Response<UserResponse> response) {
        super.c(call, response);

        if (FragmentUtils.isFragmentAlive(fragment)) {
            if (response.body() != null && response.isSuccessful()) {
                // getData() must be non-null, and a null user ends the handling without any
                // effect.
                User user = response.body().getData().getUser();
                if (user == null) return;

                // Because urlPrefix is fixed to the user prefix, this check always selects the
                // profile branch.
                if (urlPrefix.contains("athens://user/")) {
                    fragment.navigateToProfile(user);
                } else {
                    urlPrefix.contains("athens://search/user/");
                }
            }
        }
    }

}
