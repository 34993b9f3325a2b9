/*
 * Toggles the like state of the feed on the detail screen. A signed-in user who already likes a
 * feed with a positive count gets the icon reset, the count lowered by one, an unlike request and
 * two unlike events logged. Every other case takes the like path, including guests and feeds the
 * user already likes.
 */
package app.ui;

import android.view.View;

import app.support.AppUtils;
import app.support.ComponentHolder;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

public final class FeedLikeClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public FeedLikeClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedDetailFragment fragment = this.fragment;

        // All three conditions must hold to unlike. A guest, or a feed with a like count of 0,
        // always goes to the like branch.
        if (fragment.feed.getLikeCnt() > 0 && fragment.feed.doILike() && !AppUtils.isGuestUser(fragment.requireContext())) {

            fragment.binding.likeImageView.setImageResource(R.drawable.detail_icon_like);
            // The count is lowered before the request is sent, so the screen changes even if the
            // request then fails.
            FeedDetailFragment.decrementLikeCount(fragment, 1);

            Feed feed = fragment.feed;

            Call<StatusResponse> call = RetrofitClient.getInstance(fragment.requireContext()).createApi().unlikeFeed(feed.getSeq());
            call.enqueue(new MainRetryCallback(fragment, fragment.requireContext(), call));
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("click_feed_unlike");
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("feed_unlike");

        } else {

            // The like path here sends no request itself. It only calls the fragment's like
            // helpers and logs the events.
            FeedDetailFragment.showLikeEffect(fragment);
            FeedDetailFragment.incrementLikeCount(fragment);
            FeedDetailFragment.reportDownload(fragment, fragment.feed);
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("click_feed_like");
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("feed_like");
        }
    }
}
