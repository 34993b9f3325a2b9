/*
 * Follows or unfollows the user shown in a follow-list row, depending on whether they are followed
 * now. Unfollow sends one "userSeq" value and is handled by UnfollowCallback. Follow sends a
 * "userSeqs" array holding one sequence and is handled by FollowCallback2. Both run
 * asynchronously, with the adapter, context, call and user passed to the callback.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import retrofit2.Call;

import java.util.HashMap;

public final class FollowToggleClickListener implements View.OnClickListener {

    public final FollowListAdapter.ProfileViewHolder holder;

    public FollowToggleClickListener(FollowListAdapter.ProfileViewHolder profileViewHolder) {
        this.holder = profileViewHolder;
    }

    @Override
    public final void onClick(View v) {
        FollowListAdapter.ProfileViewHolder vh = holder;
        User user = vh.user;
        // A row with no bound user ignores the click.
        if (user == null) return;

        // The choice uses the follow state at click time, so repeated taps before a callback runs
        // send repeated requests of the same kind.
        if (user.doIFollow()) {
            FollowListAdapter adapter = vh.adapter;
            HashMap<String, Integer> params = new HashMap<>();
            params.put("userSeq", user.getSeq());
            Context context = adapter.context;
            Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().unfollowUser(params);
            call.enqueue(new UnfollowCallback(adapter, context, call, user));
        } else {
            FollowListAdapter adapter = vh.adapter;
            // A raw map is used because the value is an Integer[] rather than an Integer.
            HashMap params = new HashMap<>();
            params.put("userSeqs", new Integer[]{user.getSeq()});
            Context context = adapter.context;
            Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().followUser(params);
            call.enqueue(new FollowCallback2(adapter, context, call, user));
        }
    }
}
