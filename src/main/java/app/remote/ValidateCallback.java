/*
 * Handles the reply to a token validation request made on behalf of another request. On success it
 * saves the returned user, access token and refresh token, then re-sends a copy of target's
 * original call with target as its callback; on failure it reports to target as if that original
 * call had failed. target supplies both the context used for saving and the call to retry.
 */
package app.remote;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.model.ValidateResponse;

import app.support.AppUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidateCallback implements Callback<ValidateResponse> {
    public final ApiCallback target;

    public ValidateCallback(ApiCallback target) {
        this.target = target;
    }

    /**
     * The Throwable is passed on to target as a failure of its original request.
     */
    @Override
    public void onFailure(Call<ValidateResponse> call, Throwable t) {
        target.onFailure(target.call, t);
    }

    @Override
    public void onResponse(Call<ValidateResponse> call, Response<ValidateResponse> response) {
        // Both an HTTP success code and a decoded body are needed; a 2xx with an empty body goes
        // to the failure branch.
        if (response.body() != null && response.isSuccessful()) {
            ValidateResponse decodedResponse = response.body();
            User user = decodedResponse.getData().getUser();
            String newToken = decodedResponse.getData().getToken();
            String refreshToken = decodedResponse.getData().getRefreshToken();
            AppUtils.saveUser(target.context, user);
            AppUtils.saveToken(target.context, newToken);
            AppUtils.saveRefreshToken(target.context, refreshToken);
            // retry the original request with the refreshed tokens
            target.call.clone().enqueue(target);
        } else {
            // Any other reply becomes an IOException carrying the status code, for example 401, so
            // target sees an ordinary request failure.
            target.onFailure(target.call, new IOException("Validate request failed with code " + response.code()));
        }
    }
}
