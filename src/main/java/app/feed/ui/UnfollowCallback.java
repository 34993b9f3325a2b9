/*
 * Completes an unfollow request for one row of the follow list. On a successful reply it marks the
 * user as not followed and hands the user to the parent FollowListFragment's propagateUser.
 */
package app.feed.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.FollowListFragment;
import retrofit2.Call;
import retrofit2.Response;

public final class UnfollowCallback extends ApiCallback<StatusResponse> {

    public final FollowListAdapter owner;
    public final User user;

    public UnfollowCallback(FollowListAdapter followListAdapter, Context applicationContext, Call<StatusResponse> apiCall, User user) {
        super(applicationContext, apiCall);
        this.owner = followListAdapter;
        this.user = user;
    }

    /**
     * Failures are dropped: the base class's onFailure is not called.
     */
    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The base handling runs before the attachment check, so it happens even after the
        // fragment has gone.
        super.onResponse(call, response);
        if (!FragmentUtils.isAttached(this.owner.fragment))
            return;
        // The reply needs both a non-null body and a success code; otherwise the user is left
        // unchanged.
        if (response.body() != null && response.isSuccessful()) {
            // The User object is changed in place, so anything holding this reference sees the new
            // follow state.
            this.user.setDoIFollow(false);
            if (!FragmentUtils.isAttached(this.owner.fragment))
                return;
            Fragment targetFragment = this.owner.fragment.getParentFragment();
            // The parent must be a FollowListFragment, or the cast throws. With no parent, only
            // the local flag changes.
            if (targetFragment != null)
                ((FollowListFragment) targetFragment).propagateUser(user);
        }
    }
}
