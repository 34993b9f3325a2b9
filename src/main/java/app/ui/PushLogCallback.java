/*
 * Handles the reply to a push log request. Failures passed to b are ignored. c runs the base
 * handling first and then writes a debug log line, but only when the response succeeded and has a
 * body.
 */
package app.ui;

import android.content.Context;
import android.util.Log;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Response;
import retrofit2.Call;

public final class PushLogCallback extends ApiCallback<StatusResponse> {

    public PushLogCallback(Context context, Call call) {
        super(context, call);
    }

    @Override
    public final void b(Call<StatusResponse> call, Throwable t) {
        // Do nothing
    }

    @Override
    public final void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.c(call, response);
        if (response.body() != null && response.isSuccessful()) {
            Log.d("athens_logging", "Sent push log successfully");
        }
    }
}
