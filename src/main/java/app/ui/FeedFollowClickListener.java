/*
 * Sends a follow request for a feed's owner when the follow control is clicked, and passes the
 * feed to FollowCallback3 along with the result.
 */
package app.ui;

import android.view.View;

import app.remote.RetrofitClient;
import app.support.AppUtils;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

public final class FeedFollowClickListener implements View.OnClickListener {

    public final FeedDetailFragment feedFragment;

    public FeedFollowClickListener(FeedDetailFragment feedFragment) {
        this.feedFragment = feedFragment;
    }

    @Override
    public final void onClick(View view) {

        FeedDetailFragment f = feedFragment;
        // The request goes out only when the owner exists, is not already followed, is not the
        // current user, and the user is not a guest; if any check fails, the click does nothing.
        if (f.feed.getOwner() != null && !f.feed.getOwner().doIFollow() && !f.feed.getOwner().isMe(f.requireContext()) && !AppUtils.isGuestUser(f.requireContext())) {
            Feed feed = f.feed;

            // The request body maps "userSeqs" to a one-element array holding the owner's seq, so
            // owner seq 42 gives {"userSeqs": [42]}.
            HashMap<String, Integer[]> params = new HashMap<String, Integer[]>();

            String key = "userSeqs";
            Integer[] mUserSeqs = new Integer[]{feed.getOwner().getSeq()};
            params.put(key, mUserSeqs);

            retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(f.requireContext()).createApi().followUser(params);
            call.enqueue(new FollowCallback3(f, f.requireContext(), call, feed));
        }
    }

}
