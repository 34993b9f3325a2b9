/*
 * Completes sign-in for LoginHomeFragment from a validate reply. After the base handling, and only
 * while the fragment is alive, a successful reply with a body gives a user, token and refresh
 * token, each stored through AppUtils. The hosting SignUpActivity is then finished, after first
 * launching MainActivity in a new, cleared task when openMainOnFinish is set.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import app.support.AppUtils;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class ValidateCallback extends ApiCallback<ValidateResponse> {
    public final LoginHomeFragment owner;

    public ValidateCallback(final LoginHomeFragment activity, final Context context, final Call<ValidateResponse> apiCall) {
        super(context, apiCall);
        this.owner = activity;
    }

    @Override
    public final void b(final Call<ValidateResponse> call, final Throwable t) {
    }

    @Override
    public final void c(final Call<ValidateResponse> call, final Response<ValidateResponse> response) {
        super.c(call, response);
        if (!LoginHomeFragment.isFragmentAlive(owner)){
            return;
        }
        if (response.body() == null) {
            return;
        }
        if (!response.isSuccessful()) {
            return;
        }
        final ValidateResponse data = response.body();
        final User user = data.getData().getUser();
        final String token = data.getData().getToken();
        final String refreshToken = data.getData().getRefreshToken();

        AppUtils.saveUser(owner.requireContext(), user);
        AppUtils.saveToken(owner.requireContext(), token);
        AppUtils.saveRefreshToken(owner.requireContext(), refreshToken);

        if (owner.getActivity() != null) {
            // The host activity must be a SignUpActivity, or this cast throws ClassCastException.
            if(((SignUpActivity) owner.getActivity()).openMainOnFinish){
                final Intent i = new Intent(owner.getActivity().getApplicationContext(), MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the task's existing activities, so
                // back cannot return to the sign-up screens.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                owner.startActivity(i);
            }
            owner.getActivity().finish();
        }
    }
}
