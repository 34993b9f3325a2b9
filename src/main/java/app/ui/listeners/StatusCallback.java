package app.ui.listeners;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;

import api.ApiCall;
import api.ApiResponse2;
import app.remote.ApiCallback;

/**
 * Adds nothing to ApiCallback. Both overrides only delegate, so the base class alone handles the
 * result.
 */
public final class StatusCallback extends ApiCallback<StatusResponse> {
    public StatusCallback(Context applicationContext, ApiCall call) {
        super(applicationContext, call);
    }

    @Override
    public final void onFailure(ApiCall<StatusResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(ApiCall<StatusResponse> call, ApiResponse2<StatusResponse> response2) {
        super.onResponse(call, response2);
    }
}
