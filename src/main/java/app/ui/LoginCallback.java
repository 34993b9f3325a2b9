package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.support.AppUtils;
import app.tracking.EventTracker;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;

import xc.a0_2;
import xc.b_2;

/**
 * Handles the login response and stores the new session.
 */
public final class LoginCallback extends ApiCallback<UserResponse> {
    public final LoginHomeFragment fragment;

    public LoginCallback(LoginHomeFragment fragment, Context context, b_2<UserResponse> call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public void b(b_2<UserResponse> call, Throwable t) {
        // A failure shows an error toast, but only while the fragment is alive and attached.
        if (!LoginHomeFragment.isAlive(fragment)) return;
        if (fragment.i() == null) return;
        FragmentUtils.showToast(
            fragment.i(),
            fragment.p(R.string.error_toast_message)
        ).show();
    }

    @Override
    public void c(b_2<UserResponse> call, a0_2<UserResponse> response) {
        super.c(call, response);
        if (!LoginHomeFragment.isAlive(fragment)) return;
        UserResponse userResponse = (UserResponse) response.b;
        // An unsuccessful response or an empty body returns with no toast.
        if (userResponse == null || !response.a()) return;

        // A body with no data counts as an error and shows the toast.
        if (userResponse.getData() == null) {
            if (!FragmentUtils.isFragmentAlive(fragment) || fragment.i() == null) return;
            FragmentUtils.showToast(
                fragment.i(),
                fragment.p(R.string.error_toast_message)
            ).show();
            return;
        }

        User currentUser = userResponse.getData().getUser();
        String token = userResponse.getData().getToken();
        String refreshToken = userResponse.getData().getRefreshToken();

        // Save all required data
        AppUtils.saveUser(fragment.T(), currentUser);
        AppUtils.saveToken(fragment.T(), token);
        AppUtils.saveRefreshToken(fragment.T(), refreshToken);
        AppUtils.onLoggedIn(fragment.T());
        LoginHomeFragment.observeAccount(fragment);

        // Tracked only after the session has been saved.
        EventTracker.getInstance().trackLogin();
    }
}
