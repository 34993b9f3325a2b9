package app.ui.listeners;

import android.content.Context;
import android.util.Log;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import xc.a0_2;
import xc.b_2;

/**
 * Callback for the add-asset log request. Nothing in the UI depends on it.
 */
public final class AddAssetLogCallback extends ApiCallback<StatusResponse> {
    public AddAssetLogCallback(Context context, b_2<StatusResponse> call) {
        super(context, call);
    }

    /**
     * Failures are ignored and super.onFailure is not called.
     */
    @Override
    public final void onFailure(b_2<StatusResponse> call, Throwable t) {
    }

    @Override
    public final void onResponse(b_2<StatusResponse> call, a0_2<StatusResponse> response) {
        super.onResponse(call, response);
        // Written after super.onResponse for every response.
        Log.d("athens_logging", "Sent add asset log successfully");
    }
}
