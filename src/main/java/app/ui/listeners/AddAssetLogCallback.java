/*
 * Receives the result of an add-asset log request as an ApiCallback for StatusResponse. A response
 * goes through the base handling and is then logged, while a failure is dropped silently.
 */
package app.ui.listeners;

import android.content.Context;
import android.util.Log;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Response;
import retrofit2.Call;

public final class AddAssetLogCallback extends ApiCallback<StatusResponse> {
    public AddAssetLogCallback(Context context, Call<StatusResponse> call) {
        super(context, call);
    }

    /**
     * Overrides without calling super, so the base class's failure handling does not run for this
     * request.
     */
    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        Log.d("athens_logging", "Sent add asset log successfully");
    }
}
