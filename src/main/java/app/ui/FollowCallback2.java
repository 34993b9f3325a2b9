/*
 * Handles the reply to a request from the recommended-user screen. On a successful reply with a
 * body it marks the shown user as not followed and redraws that user; failures are ignored.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;

// 팔로우 해제 결과 처리
public final class FollowCallback2 extends ApiCallback<StatusResponse> {
    public final RecommendUserFragment fragment;

    public FollowCallback2(RecommendUserFragment fragment, Context context, retrofit2.Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(retrofit2.Call<StatusResponse> call, Throwable throwable) {
    }

    @Override
    public final void onResponse(retrofit2.Call<StatusResponse> call, retrofit2.Response<StatusResponse> apiResponse) {
        // The base class handles the response first. The fragment is touched only after the alive
        // check.
        super.onResponse(call, apiResponse);
        RecommendUserFragment fragment = this.fragment;

        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        if (apiResponse.body() != null && apiResponse.isSuccessful()) {
            // Local state changes only after the server confirms; bindUser then refreshes the view
            // from the updated user.
            fragment.user.setDoIFollow(false);
            if (FragmentUtils.isAlive(fragment)) {
                fragment.bindUser();
            }
        }
    }
}
