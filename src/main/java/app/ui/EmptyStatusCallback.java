/*
 * Callback for requests whose StatusResponse is not used. Both outcomes go straight to the base
 * ApiCallback handling, and no fragment or view is touched.
 */
package app.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;

public final class EmptyStatusCallback extends ApiCallback<StatusResponse> {
    public EmptyStatusCallback(Context context, Call<StatusResponse> call) {
        super(context, call);
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The body is never read, so success and error statuses are treated alike here.
        super.onResponse(call, response);
    }
}
