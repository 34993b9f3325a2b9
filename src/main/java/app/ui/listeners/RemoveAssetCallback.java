/*
 * Receives the reply to a remove-asset report. The base callback's onResponse runs first for every
 * reply, and a successful reply with a body then writes a debug log line. An unsuccessful reply or
 * a network failure is otherwise ignored.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;

public final class RemoveAssetCallback extends ApiCallback<StatusResponse> {

    public RemoveAssetCallback(Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
    }

    @Override
    public void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> response2) {
        super.onResponse(apiCall, response2);

        if (response2.body() != null && response2.isSuccessful()) {
            Log.d("athens_logging", "Sent remove asset log successfully");
        }
    }

    @Override
    public void onFailure(Call<StatusResponse> apiCall, Throwable t) {

    }
}
