/*
 * Handles the session validation response on the profile screen. A successful body supplies the
 * user, the access token and the refresh token, which are saved through AppUtils before the
 * activity finishes with RESULT_OK. Failures are dropped without calling the base handler, and an
 * unusable response leaves the activity open.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;
import com.torvovio.line.android.contents.ui.activity.EditProfileActivity;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.support.AppUtils;

public final class ValidateCallback extends ApiCallback<ValidateResponse> {
    public final EditProfileActivity activity;

    public ValidateCallback(EditProfileActivity activity, Context applicationContext, Call call) {
        super(applicationContext, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<ValidateResponse> call, Throwable t) {}

    @Override
    public final void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response2) {
        super.onResponse(call, response2);
        ValidateResponse body = response2.body();
        if (body == null || !response2.isSuccessful()) {
            return;
        }

        User user = body.getData().getUser();
        String token = body.getData().getToken();
        String refreshToken = body.getData().getRefreshToken();

        // The three values are saved before setResult and finish, so they are already stored when
        // the activity closes.
        AppUtils.saveUser(activity.getApplicationContext(), user);
        AppUtils.saveToken(activity.getApplicationContext(), token);
        AppUtils.saveRefreshToken(activity.getApplicationContext(), refreshToken);

        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }
}
