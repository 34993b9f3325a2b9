/*
 * Completes a sign-up request for the sign-up home fragment. A response with data stores the user,
 * access token and refresh token and clears the push notification flag. It then requests the
 * Firebase installation id and logs out of the Facebook login session. A response without data, or
 * a transport failure, shows the generic error toast.
 */
package app.ui;

import static app.support.AppUtils.clearPushNotificationFlag;
import static app.support.AppUtils.saveRefreshToken;
import static app.support.AppUtils.saveToken;
import static app.support.AppUtils.saveUser;
import static app.util.FragmentUtils.isAlive;
import static app.util.FragmentUtils.makeToast;

import android.content.Context;
import com.facebook.login.LoginManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.installations.FirebaseInstallations;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.UserResponse;

import retrofit2.Response;
import retrofit2.Call;

public final class SignupCallback extends ApiCallback<UserResponse> {
    public final SignUpHomeFragment fragment;

    public SignupCallback(SignUpHomeFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<UserResponse> call, Throwable t) {
        SignUpHomeFragment fragment = this.fragment;
        // The failure toast needs both a ready fragment and an attached activity, since makeToast
        // is given the activity.
        if (SignUpHomeFragment.isFragmentReady(fragment)) {
            if (fragment.getActivity() == null) {
                return;
            }
            makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
        }
    }

    @Override
    public final void c(Call<UserResponse> call, Response<UserResponse> response) {
        super.c(call, response);
        SignUpHomeFragment fragment = this.fragment;
        if (!SignUpHomeFragment.isFragmentReady(fragment)) {
            return;
        }
        UserResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            if (body.getData() != null) {
                User user = body.getData().getUser();
                String tokenValue = body.getData().getToken();
                String refreshToken = body.getData().getRefreshToken();
                // The session is stored before the id request, so the success and failure
                // listeners run with the new user and tokens already saved.
                saveUser(fragment.requireContext(), user);
                saveToken(fragment.requireContext(), tokenValue);
                saveRefreshToken(fragment.requireContext(), refreshToken);
                clearPushNotificationFlag(fragment.requireContext());
                // Request the installation id and hand it on, or report the failure.
                Task<String> task = FirebaseInstallations.getInstance().getId();
                // Both listeners get the fragment and are dispatched through the main-thread
                // executor, so they can touch its views.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
                        new PushTokenCallback(fragment));
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD,
                        new ErrorToastListener(fragment));
                // logOut runs right away and does not wait for the id task to finish.
                LoginManager.getInstance().logOut();
            } else if (isAlive(fragment) && fragment.getActivity() != null) {
                makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message)).show();
            }
        }
    }
}
