/*
 * Tracks page changes in DetailFragment's ViewPager2, logging a swipe event for a one-page move
 * forward or back. When the last loaded feed is selected, it requests the next page from the
 * source recorded in fragment.feedType and hands the result to DetailFeedListCallback.
 * selectedPosition is updated on every exit path, so each comparison is against the page shown
 * before.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.ui.fragment.DetailFragment;
import retrofit2.Call;

public final class DetailPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DetailFragment fragment;

    public DetailPageChangeListener(final DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(final int position) {
        // Comparing with the previous selectedPosition counts only one-step moves; a jump from 2
        // to 5 logs nothing.
        if(position == fragment.selectedPosition + 1){
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("swipe_next_feed");
        }else if(position == fragment.selectedPosition - 1){
            ComponentHolder.getInstance(fragment.requireContext()).logEvent("swipe_previous_feed");
        }

        // Load the next page when the last feed is shown.
        if(position == fragment.feedList.size() - 1 && !fragment.initialized && fragment.feedType != -1 && fragment.feedLastSeq != -1){
            // feedLastSeq is incremented before the request and passed as the page argument, so a
            // value of 0 asks for page 1; the increment also happens when a branch below returns
            // without a request.
            fragment.feedLastSeq += 1;
            Call<FeedListResponse> feedCall = null;
            // Types 1 and 2 need no extra id; 3 needs a tag seq, 4 a group seq, and 5 and 6 a user
            // seq, and an id of -1 skips the request. Any other type leaves feedCall null, so
            // nothing is queued.
            if (fragment.feedType == 1) {
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getFeeds(fragment.feedLastSeq, 1);
            } else if (fragment.feedType == 2) {
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getFollowingFeeds(fragment.feedLastSeq, 1);
            } else if (fragment.feedType == 3) {
                if (fragment.feedTagSeq == -1){
                    fragment.selectedPosition = position;
                    return;
                }
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getFeedsByTagPaged(fragment.feedTagSeq, fragment.feedLastSeq, 1);
            } else if (fragment.feedType == 4) {
                if (fragment.feedGroupSeq == -1){
                    fragment.selectedPosition = position;
                    return;
                }
                // Unlike the other paged calls, the group call takes no trailing 1 argument.
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getGroupFeedsPaged(fragment.feedGroupSeq, fragment.feedLastSeq);
            } else if (fragment.feedType == 5) {
                if (fragment.feedUserSeq == -1){
                    fragment.selectedPosition = position;
                    return;
                }
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getUserFeedsPaged(fragment.feedUserSeq, fragment.feedLastSeq, 1);
            } else if (fragment.feedType == 6) {
                if (fragment.feedUserSeq == -1){
                    fragment.selectedPosition = position;
                    return;
                }
                feedCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getTaggedFeedsPaged(fragment.feedUserSeq, fragment.feedLastSeq, 1);
            }

            if (feedCall != null) {
                feedCall.enqueue(new DetailFeedListCallback(fragment, fragment.requireContext(), feedCall));
            }

        }

        // Reached after a request is queued or when no load is needed; each early return above
        // sets the same value first.
        fragment.selectedPosition = position;
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
