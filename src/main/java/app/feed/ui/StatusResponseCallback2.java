/*
 * Callback for StatusResponse calls such as the ad-click report. Both overrides pass straight to
 * ApiCallback, so it adds no behavior of its own.
 */
package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class StatusResponseCallback2 extends ApiCallback<StatusResponse> {

  public StatusResponseCallback2(Context context, Call<StatusResponse> call) {
    super(context, call);
  }

  @Override
  public final void onFailure(Call<StatusResponse> call, Throwable t) {
    super.onFailure(call, t);
  }

  @Override
  public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
    super.onResponse(call, response);
  }
}
