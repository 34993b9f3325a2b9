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

import xc.a0_2;
import xc.b_2;

/**
 * Handles the login response. On success it stores the session; otherwise it shows an error toast.
 */
public final class LoginCallback2 extends ApiCallback<UserResponse> {
    public final LoginHomeFragment fragment;

    public LoginCallback2(LoginHomeFragment fragment, Context context, b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(b_2<UserResponse> call, Throwable t) {
        LoginHomeFragment fragment = this.fragment;
        if (LoginHomeFragment.isFragmentAlive(fragment)) {
            // The toast needs a non-null value from i(); without one, the failure stays silent.
            if (fragment.i() == null) {
                return;
            }
            makeToast(fragment.i(), fragment.getString(R.string.error_toast_message)).show();
        }
    }

    @Override
    public final void c(b_2<UserResponse> call, a0_2<UserResponse> response) {
        super.c(call, response);
        LoginHomeFragment fragment = this.fragment;
        if (!LoginHomeFragment.isFragmentAlive(fragment)) {
            return;
        }
        UserResponse body = response.b;
        if (body != null && response.a()) {
            // A successful body without data counts as a failure and is reported by a toast.
            if (body.getData() != null) {
                User user = body.getData().getUser();
                String token = body.getData().getToken();
                String refreshToken = body.getData().getRefreshToken();
                // User, token and refresh token are saved and the push flag cleared before
                // observeAccount runs.
                saveUser(fragment.T(), user);
                saveToken(fragment.T(), token);
                saveRefreshToken(fragment.T(), refreshToken);
                clearPushNotificationFlag(fragment.T());
                LoginHomeFragment.observeAccount(fragment);
            } else if (isAlive(fragment) && fragment.i() != null) {
                // Status code 250 gets the wrong-password message; any other or missing status
                // gets the generic one.
                if (body.getStatus() != null && body.getStatus().getCode() == 250) {
                    makeToast(fragment.i(), fragment.getString(R.string.wrong_password_try_again)).show();
                } else {
                    makeToast(fragment.i(), fragment.getString(R.string.error_toast_message)).show();
                }
            }
        }
    }
}
