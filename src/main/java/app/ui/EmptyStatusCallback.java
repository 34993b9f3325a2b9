package app.ui;

import android.content.Context;

import app.net.ApiCall;
import app.net.ApiResponse2;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;

/**
 * Only the base callback handling runs, on success and on failure. The response body is never
 * read.
 */
public final class EmptyStatusCallback extends ApiCallback<StatusResponse> {
    public EmptyStatusCallback(Context context, ApiCall<StatusResponse> call) {
        super(context, call);
    }

    @Override
    public final void onFailure(ApiCall<StatusResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(ApiCall<StatusResponse> call, ApiResponse2<StatusResponse> response) {
        super.onResponse(call, response);
    }
}
