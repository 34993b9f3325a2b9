/*
 * Completes sign-up validation for SignUpInputFragment. A successful reply with a body stores the
 * returned user, token and refresh token, then opens FollowUserActivity and finishes the sign-up
 * activity. Failures and unsuccessful replies do nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import app.support.AppUtils;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.FollowUserActivity;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;

import retrofit2.Response;
import retrofit2.Call;

public final class SignUpValidateCallback extends ApiCallback<ValidateResponse> {
    public final SignUpInputFragment fragment;

    public SignUpValidateCallback(SignUpInputFragment signUpInputFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = signUpInputFragment;
    }

    @Override
    public final void b(Call<ValidateResponse> apiCall, Throwable th) {
    }

    @Override
    public final void c(Call<ValidateResponse> apiCall, Response<ValidateResponse> response) {
        super.c(apiCall, response);
        ValidateResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            ValidateResponse validateResponse = body;
            User user = validateResponse.getData().getUser();
            String token = validateResponse.getData().getToken();
            String refreshToken = validateResponse.getData().getRefreshToken();
            // Saved before the activity check, so the session is stored even if the fragment has
            // already lost its activity.
            AppUtils.saveUser(context, user);
            AppUtils.saveToken(context, token);
            AppUtils.saveRefreshToken(context, refreshToken);
            if (this.fragment.getActivity() != null) {
                Intent intent = new Intent(this.fragment.getActivity().getApplicationContext(), FollowUserActivity.class);
                // The sign-up activity's openMainOnFinish is passed on under the extra "clear task
                // when finish tag". When it is true, the intent also carries the flags 268468224.
                intent.putExtra("clear task when finish tag", ((SignUpActivity) this.fragment.getActivity()).openMainOnFinish);
                if (((SignUpActivity) this.fragment.getActivity()).openMainOnFinish) {
                    intent.setFlags(268468224);
                }
                this.fragment.startActivity(intent);
                // Finishing right after startActivity leaves FollowUserActivity in place of the
                // sign-up screen.
                this.fragment.getActivity().finish();
            }
        }
    }
}
