/*
 * Handles the response to a discover-list follow request. After the base ApiCallback handling, it
 * marks the user as followed and redraws the discover list. It does this only when the fragment is
 * still alive and the response succeeded with a body.
 */
package app.feed.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Call;
import retrofit2.Response;

public final class FollowUserCallback extends ApiCallback<StatusResponse> {

    public final DiscoverAdapter.DiscoverUserViewHolder holder;
    public final User user;

    public FollowUserCallback(DiscoverAdapter.DiscoverUserViewHolder holder, Context context, Call apiCall, User user) {
        super(context, apiCall);
        this.holder = holder;
        this.user = user;
    }

    /**
     * Failures are ignored, so doIFollow stays unchanged.
     */
    @Override
    public final void onFailure(Call<StatusResponse> apiCall, Throwable t) {}

    @Override
    public final void onResponse(Call<StatusResponse> call2, Response<StatusResponse> response2) {
        // The base handling runs before any check, so it happens even when the fragment is gone.
        super.onResponse(call2, response2);
        Fragment fragment = this.holder.adapter.fragment;
        if (!FragmentUtils.isFragmentAlive(fragment))
            return;

        if (response2.body() == null || !response2.isSuccessful())
            return;
        User user = this.user;
        // This is the same User object the click listener read, so the next tap on that card sends
        // an unfollow.
        user.setDoIFollow(true);
        DiscoverAdapter adapter = holder.outer;
        Fragment fragment2 = adapter.fragment;
        if (FragmentUtils.isFragmentAlive(fragment2)) {
            adapter.notifyDataSetChanged();
        }
    }
}
