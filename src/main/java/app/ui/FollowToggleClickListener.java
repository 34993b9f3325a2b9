/*
 * Toggles the follow state of the user shown in RecommendUserFragment, picking the request from
 * host.user.doIFollow(). A followed user gets an unfollow request with a single userSeq, answered
 * through FollowCallback2. Otherwise a follow request carries userSeqs as a one-element array, and
 * FollowCallback sets the local flag after a successful reply. This listener does not change the
 * flag itself.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

import java.util.HashMap;

public final class FollowToggleClickListener implements View.OnClickListener {
    public final RecommendUserFragment host;

    public FollowToggleClickListener(RecommendUserFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        if (host.user.doIFollow()) {
            if (host.user == null) {
                Toast.makeText(host.requireContext(), host.getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
                return;
            }
            HashMap<String, Integer> sendData = new HashMap<>();
            sendData.put("userSeq", host.user.getSeq());
            Call<StatusResponse> call = RetrofitClient.getInstance(host.requireContext()).createApi().unfollowUser(sendData);
            call.enqueue(new FollowCallback2(host, host.requireContext(), call));
        } else {
            if (host.user == null) {
                Toast.makeText(host.requireContext(), host.getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
                return;
            }
            // The raw HashMap lets the value be an Integer array rather than the single Integer
            // used in the unfollow branch.
            HashMap sendData = new HashMap<>();
            sendData.put("userSeqs", new Integer[]{host.user.getSeq()});
            Call<StatusResponse> call = RetrofitClient.getInstance(host.requireContext()).createApi().followUser(sendData);
            call.enqueue(new FollowCallback(host, host.requireContext(), call));
        }

    }
}
