/*
 * Receives the result of the ad-click report sent by AdvertisementClickListener. Both onFailure
 * and onResponse only call the ApiCallback versions, so all handling is whatever the base class
 * does with the context and call it was given.
 */
package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class StatusResponseCallback extends ApiCallback<StatusResponse> {
    public StatusResponseCallback(Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
    }

    @Override // app.remote.ApiCallback
    public final void onFailure(Call<StatusResponse> apiCall, Throwable th) {
        super.onFailure(apiCall, th);
    }

    @Override // app.remote.ApiCallback
    public final void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> apiResponse2) {
        super.onResponse(apiCall, apiResponse2);
    }
}
