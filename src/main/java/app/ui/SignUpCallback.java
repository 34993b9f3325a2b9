/*
 * Handles the reply to an email request made from the forgot-password screen. On success the email
 * is stored on the hosting SignUpActivity, and that activity moves to its next step. An error
 * status or a network failure shows an error toast instead. Nothing happens once the fragment is
 * detached.
 */
package app.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

public final class SignUpCallback extends ApiCallback<StatusResponse> {
    public final ForgotPasswordFragment fragment;
    public final String value;

    public SignUpCallback(ForgotPasswordFragment fragment, Context context,
                          Call<StatusResponse> call, String email) {
        super(context, call);
        this.fragment = fragment;
        value = email;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        // The failure path skips the base ApiCallback handling and reports only through the toast.
        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        if (fragment.getActivity() != null) {
            FragmentUtils
                    .makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message))
                    .show();
        }
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);

        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        if (response.body() != null && response.isSuccessful()) {
            // The casts below require the host activity to be a SignUpActivity, and any other host
            // throws ClassCastException. The email is set before goToNextStep runs.
            if (fragment.getActivity() != null) {
                ((SignUpActivity) fragment.getActivity()).email = value;
                ((SignUpActivity) fragment.getActivity()).goToNextStep();
            }
        } else {
            FragmentUtils
                    .makeToast(fragment.getActivity(), fragment.getString(R.string.error_toast_message))
                    .show();
        }
    }
}
