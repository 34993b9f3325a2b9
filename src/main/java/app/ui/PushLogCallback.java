package app.ui;

import android.content.Context;
import android.util.Log;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import xc.a0_2;
import xc.b_2;

/**
 * Handles the push-log request. Failures are ignored, and success is only logged.
 */
public final class PushLogCallback extends ApiCallback<StatusResponse> {

    public PushLogCallback(Context context, b_2 call) {
        super(context, call);
    }

    @Override
    public final void b(b_2<StatusResponse> call, Throwable t) {
        // Do nothing
    }

    @Override
    public final void c(b_2<StatusResponse> call, a0_2<StatusResponse> response) {
        super.c(call, response);
        // Logs only when a body is present and response.a() holds.
        if (response.b != null && response.a()) {
            Log.d("athens_logging", "Sent push log successfully");
        }
    }
}
