package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;

// 팔로우 해제 결과 처리
public final class FollowCallback2 extends ApiCallback<StatusResponse> {
    public final RecommendUserFragment fragment;

    public FollowCallback2(RecommendUserFragment fragment, Context context, xc.b_2 call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(xc.b_2<StatusResponse> call, Throwable throwable) {
    }

    /**
     * Failures are ignored. A non-null body with a() true marks the user as not followed and
     * rebinds.
     */
    @Override
    public final void onSuccess(xc.b_2<StatusResponse> call, xc.a0_2<StatusResponse> apiResponse) {
        // The base onSuccess runs before the alive check.
        super.onSuccess(call, apiResponse);
        RecommendUserFragment fragment = this.fragment;

        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }

        if (apiResponse.b != null && apiResponse.a()) {
            fragment.user.setDoIFollow(false);
            if (FragmentUtils.isAlive(fragment)) {
                fragment.bindUser();
            }
        }
    }
}
