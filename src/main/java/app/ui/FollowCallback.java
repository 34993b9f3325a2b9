package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import xc.a0_2;
import xc.b_2;

/**
 * Marks the user as followed after a successful response and tells MainActivity.
 */
public final class FollowCallback extends ApiCallback<StatusResponse> {
    public final RecommendUserFragment host;

    public FollowCallback(RecommendUserFragment host, Context context, b_2<StatusResponse> apiCall) {
        super(context, apiCall);
        this.host = host;
    }

    @Override
    public final void b(final b_2<StatusResponse> call, final Throwable t) {

    }

    @Override
    public final void c(final b_2<StatusResponse> call, final a0_2<StatusResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentActive(host)){
            return;
        }
        if (response.b == null || !response.a()) {
            return;
        }

        // The flag is set locally, so the view flips without refetching the user.
        host.user.setDoIFollow(true);
        if (FragmentUtils.isFragmentActive(host)) {
            host.bindUser();
        }

        // host.i() must be a MainActivity, and it is told only while it is active.
        if (host.i() != null) {
            if (FragmentUtils.isActivityActive(host.i())) {
                ((MainActivity) host.i()).onFollowChanged();
            }
        }
    }
}
