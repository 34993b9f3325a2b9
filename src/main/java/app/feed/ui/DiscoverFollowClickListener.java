/*
 * Handles the follow button on a discover-list user card. Guests are sent to SignUpActivity with a
 * slide-up transition. Signed-in users send an unfollow or a follow request, chosen by the user's
 * current doIFollow flag, and the matching callback updates that flag and redraws the list once
 * the server answers.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.SignUpActivity;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import java.util.HashMap;

import app.support.AppUtils;
import app.support.ComponentHolder;
import app.remote.RetrofitClient;
import retrofit2.Call;

public final class DiscoverFollowClickListener implements android.view.View.OnClickListener {

    public final DiscoverAdapter.DiscoverUserViewHolder holder;

    public DiscoverFollowClickListener(DiscoverAdapter.DiscoverUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (AppUtils.isGuestUser(holder.adapter.context)) {
            Fragment fragment = (DiscoverFragment) holder.adapter.fragment;
            // A fragment with no activity has nothing to start the sign-up screen from, so the tap
            // is dropped.
            if (fragment.getActivity() != null) {
                Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
                intent.putExtra("refresh when logged in tag", false);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.no_change);
            }
        }
        else {
            // A card with no user bound to it has nothing to toggle.
            if (holder.discoverUser == null || holder.discoverUser.getUser() == null)
                return;
            if (holder.discoverUser.getUser().doIFollow()) {
                User user = holder.discoverUser.getUser();
                // Unfollow sends one id under userSeq, whereas follow below sends an array under
                // userSeqs, e.g. {userSeqs: [42]} for user 42.
                HashMap<String, Integer> map = new HashMap<>();
                map.put("userSeq", user.getSeq());
                DiscoverAdapter adapter = holder.outer;
                Call<StatusResponse> call = RetrofitClient.getInstance(adapter.context).createApi().unfollowUser(map);
                call.enqueue(new UnfollowUserCallback(holder, adapter.context, call, user));
            } else {
                User user = holder.discoverUser.getUser();
                HashMap map = new HashMap<>();
                map.put("userSeqs", new Integer[]{user.getSeq()});
                DiscoverAdapter adapter = holder.outer;
                Call<StatusResponse> call = RetrofitClient.getInstance(adapter.context).createApi().followUser(map);
                call.enqueue(new FollowUserCallback(holder, adapter.context, call, user));
                // The analytics event is logged only for follows, right after the request is
                // queued rather than when it succeeds.
                ComponentHolder.getInstance(holder.adapter.context).logEvent("click_discover_hot_creators_follow");
            }
        }
    }
}
