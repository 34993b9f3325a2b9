package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.ApiCallback;
import xc.ApiCall;
import xc.ApiResponse2;

/**
 * Adds no behaviour. Both overrides defer to ApiCallback, so status updates get its default
 * handling.
 */
public final class StatusResponseCallback2 extends ApiCallback<StatusResponse> {

  public StatusResponseCallback2(Context context, ApiCall<StatusResponse> call) {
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
