/*
 * Reply handler for the feed-viewed request that does nothing beyond the base callback on success
 * or failure.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;
import retrofit2.Response;

public final class FeedRefreshCallback extends ApiCallback<StatusResponse> {
    public FeedRefreshCallback(Context context, Call call) {
        super(context, call);
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable ex) {
        super.onFailure(call, ex);

    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
    }
}
