/*
 * Handles the validate call sent by FcmTokenListener. A successful response with a body stores the
 * user, the token and the refresh token through AppUtils, sets validated, and goes home if
 * initComplete is already true. A failed status, a null body or the Throwable override sends the
 * user to the start screen.
 */
package app.ui.listeners;

import retrofit2.Response;
import retrofit2.Call;
import android.content.Context;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

import app.remote.ApiCallback;
import app.support.AppUtils;

public final class SplashValidateCallback extends ApiCallback<ValidateResponse> {
    public final SplashActivity activity;

    public SplashValidateCallback(SplashActivity activity, Context context, Call<ValidateResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    @Override
    public final void b(Call<ValidateResponse> call, Throwable t) {
        // super.b is skipped; navigateToStart is the only reaction.
        SplashActivity.navigateToStart(activity);
    }

    @Override
    public final void c(Call<ValidateResponse> call, Response<ValidateResponse> response) {
        // The base handling runs before the body is read.
        super.c(call, response);

        if (response.body() != null && response.isSuccessful()) {
            ValidateResponse result = response.body();
            User user = result.getData().getUser();
            String token = result.getData().getToken();
            String refreshToken = result.getData().getRefreshToken();

            // All three values are saved before validated is set, so they are in place by the time
            // home can be reached.
            AppUtils.saveUser(activity.getApplicationContext(), user);
            AppUtils.saveToken(activity.getApplicationContext(), token);
            AppUtils.saveRefreshToken(activity.getApplicationContext(), refreshToken);

            activity.validated = true;
            // If initComplete is still false, this callback stops after setting validated and
            // leaves the screen as it is.
            if (activity.initComplete) {
                SplashActivity.navigateToHome(activity);
            }
        } else {
            // Unlike SplashLoginCallback, a rejected validation goes to the start screen rather
            // than to sign-in.
            SplashActivity.navigateToStart(activity);
        }
    }
}
