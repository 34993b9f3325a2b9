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
 * Handles the sign-up response. It stores the new session, then requests the installation id.
 */
public final class SignupCallback extends ApiCallback<UserResponse> {
    public final SignUpHomeFragment fragment;

    public SignupCallback(SignUpHomeFragment fragment, Context context, b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(b_2<UserResponse> call, Throwable t) {
        SignUpHomeFragment fragment = this.fragment;
        // Responses that arrive after the fragment stops being ready are dropped. The failure
        // toast also needs a non-null i().
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.i() == null) {
                return;
            }
            makeToast(fragment.i(), fragment.getString(R.string.error_toast_message)).show();
        }
    }

    @Override
    public final void c(b_2<UserResponse> call, a0_2<UserResponse> response) {
        super.c(call, response);
        SignUpHomeFragment fragment = this.fragment;
        if (!SignUpHomeFragment.isFragmentReady(fragment)) {
            return;
        }
        UserResponse body = response.b;
        if (body != null && response.a()) {
            // A successful body without data counts as a failure and gets the generic error toast.
            if (body.getData() != null) {
                User user = body.getData().getUser();
                String tokenValue = body.getData().getToken();
                String refreshToken = body.getData().getRefreshToken();
                // Order: the session is saved and the push flag cleared, and only then is the id
                // task started.
                saveUser(fragment.T(), user);
                saveToken(fragment.T(), tokenValue);
                saveRefreshToken(fragment.T(), refreshToken);
                clearPushNotificationFlag(fragment.T());
                // Request the installation id and hand it on, or report the failure.
                Object lock = e9.d_2.m;
                s6.v_2 task = ((e9.d_2) x7.c_2.c().b(e9.e.class)).getId();
                // Success and failure listeners are registered on the same task and executor, so
                // exactly one path reports the outcome.
                task.d(s6.i_2.a,
                        new PushTokenCallback(fragment));
                task.c(s6.i_2.a,
                        new ErrorToastListener(fragment));
                h4.y_2.b().e();
            } else if (isAlive(fragment) && fragment.i() != null) {
                makeToast(fragment.i(), fragment.getString(R.string.error_toast_message)).show();
            }
        }
    }
}
