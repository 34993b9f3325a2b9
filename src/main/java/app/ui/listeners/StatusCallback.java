/*
 * Retrofit callback for status-only requests that adds nothing to ApiCallback. Both overrides only
 * delegate to the base class, so responses are handled exactly as the base handles them.
 */
package app.ui.listeners;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;

public final class StatusCallback extends ApiCallback<StatusResponse> {
    public StatusCallback(Context applicationContext, Call call) {
        super(applicationContext, call);
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response2) {
        super.onResponse(call, response2);
    }
}
