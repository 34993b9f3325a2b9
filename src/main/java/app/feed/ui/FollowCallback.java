package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import api.ApiCall;
import api.ApiResponse2;
import app.remote.ApiCallback;
import util.FragmentUtils;

/**
 * Marks the user as followed only when the fragment is still active and the response has a body
 * and is successful. Failures change nothing.
 */
public final class FollowCallback extends ApiCallback<StatusResponse> {
    public final NotificationAdapter parent;
    public final User user;

    public FollowCallback(NotificationAdapter parent, Context context, ApiCall apiCall, User user) {
        super(context, apiCall);
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onResponse(ApiCall<StatusResponse> call, ApiResponse2<StatusResponse> response) {
        super.onResponse(call, response);
        // No state or UI update once the fragment is inactive.
        if (!FragmentUtils.isActive(parent.fragment)) {
            return;
        }

        if ((response.body) != null) {
            if (response.isSuccessful()) {
                user.setDoIFollow(true);
                NotificationAdapter.updateFollowState(parent, user, true);
            }
        }

    }

    @Override
    public void onFailure(ApiCall<StatusResponse> call, Throwable t) {

    }
}
