package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import net.ApiCall;
import net.ApiResponse2;

/**
 * Callback for the feed view report. Both outcomes get only the base handling, with no UI update.
 */
public final class FeedRefreshCallback extends ApiCallback<StatusResponse> {
    public FeedRefreshCallback(Context context, ApiCall call) {
        super(context, call);
    }

    @Override
    public final void onFailure(ApiCall<StatusResponse> call, Throwable ex) {
        super.onFailure(call, ex);

    }

    @Override
    public final void onResponse(ApiCall<StatusResponse> call, ApiResponse2<StatusResponse> response) {
        super.onResponse(call, response);
    }
}
