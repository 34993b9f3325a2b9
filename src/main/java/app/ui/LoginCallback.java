/*
 * Finishes a login request for LoginHomeFragment. A successful response with data stores the user,
 * access token and refresh token through AppUtils, marks the app as logged in, starts
 * observeAccount on the fragment and records a login event. Missing data, or the b override, shows
 * an error toast instead, while an unsuccessful response or a null body does nothing.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import app.tracking.EventTracker;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class LoginCallback extends ApiCallback<UserResponse> {
    public final LoginHomeFragment fragment;

    public LoginCallback(LoginHomeFragment fragment, Context context, Call<UserResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public void b(Call<UserResponse> call, Throwable t) {
        if (!LoginHomeFragment.isFragmentAlive(fragment)) return;
        if (fragment.getActivity() == null) return;
        FragmentUtils.showToast(
            fragment.getActivity(),
            fragment.getString(R.string.error_toast_message)
        ).show();
    }

    @Override
    public void c(Call<UserResponse> call, Response<UserResponse> response) {
        super.c(call, response);
        if (!LoginHomeFragment.isFragmentAlive(fragment)) return;
        UserResponse userResponse = response.body();
        // A null body or a non-success status ends here silently, without a toast.
        if (userResponse == null || !response.isSuccessful()) return;

        if (userResponse.getData() == null) {
            if (!FragmentUtils.isFragmentAlive(fragment) || fragment.getActivity() == null) return;
            FragmentUtils.showToast(
                fragment.getActivity(),
                fragment.getString(R.string.error_toast_message)
            ).show();
            return;
        }

        User currentUser = userResponse.getData().getUser();
        String token = userResponse.getData().getToken();
        String refreshToken = userResponse.getData().getRefreshToken();

        // Save all required data
        AppUtils.saveUser(fragment.requireContext(), currentUser);
        AppUtils.saveToken(fragment.requireContext(), token);
        AppUtils.saveRefreshToken(fragment.requireContext(), refreshToken);
        AppUtils.onLoggedIn(fragment.requireContext());
        LoginHomeFragment.observeAccount(fragment);

        // The login event is tracked only on this fully successful path.
        EventTracker.getInstance().trackLogin();
    }
}
