/*
 * Completes a login request for the login home fragment. A response carrying data stores the user,
 * access token and refresh token, clears the push notification flag and then starts observing the
 * account. A response without data shows a wrong-password or generic error toast, and a transport
 * failure shows the generic error toast.
 */
package app.ui;

import static app.support.AppUtils.clearPushNotificationFlag;
import static app.support.AppUtils.saveRefreshToken;
import static app.support.AppUtils.saveToken;
import static app.support.AppUtils.saveUser;
import static app.util.FragmentUtils.isAlive;
import static app.util.FragmentUtils.makeToast;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class LoginCallback2 extends ApiCallback<UserResponse> {
    public final LoginHomeFragment fragment;

    public LoginCallback2(LoginHomeFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<UserResponse> call, Throwable t) {
        LoginHomeFragment fragment = this.fragment;
        // A toast needs both the liveness check and a non-null activity, since makeToast is given
        // the activity.
        if (LoginHomeFragment.isFragmentAlive(fragment)) {
            if (fragment.getActivity() == null) {
                return;
            }
            makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
        }
    }

    @Override
    public final void c(Call<UserResponse> call, Response<UserResponse> response) {
        super.c(call, response);
        LoginHomeFragment fragment = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(fragment)) {
            return;
        }
        UserResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            if (body.getData() != null) {
                User user = body.getData().getUser();
                String token = body.getData().getToken();
                String refreshToken = body.getData().getRefreshToken();
                // The three saves and the flag reset all happen before observeAccount, so anything
                // it reads already holds the new user and tokens.
                saveUser(fragment.requireContext(), user);
                saveToken(fragment.requireContext(), token);
                saveRefreshToken(fragment.requireContext(), refreshToken);
                clearPushNotificationFlag(fragment.requireContext());
                LoginHomeFragment.observeAccount(fragment);
            } else if (isAlive(fragment) && fragment.getActivity() != null) {
                // Only status code 250 selects the wrong-password message; a missing status or any
                // other code falls back to the generic error.
                if (body.getStatus() != null && body.getStatus().getCode() == 250) {
                    makeToast(fragment.getActivity(), fragment.getString(R.string.wrong_password_try_again)).show();
                } else {
                    makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
                }
            }
        }
    }
}
