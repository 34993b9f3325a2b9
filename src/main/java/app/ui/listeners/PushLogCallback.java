/*
 * Retrofit callback for the push-log request that writes a debug log line only when a non-empty,
 * successful response arrives.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;

import com.torvovio.line.android.contents.model.StatusResponse;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;

public final class PushLogCallback extends ApiCallback<StatusResponse> {
    public PushLogCallback(Context applicationContext, Call call) {
        super(applicationContext, call);
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {}

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response2) {
        super.onResponse(call, response2);
        StatusResponse body = response2.body();
        if (body == null || !response2.isSuccessful()) {
            return;
        }

        Log.d("athens_logging", "Sent push log successfully");
    }
}
