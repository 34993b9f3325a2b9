/*
 * Opens an advertisement feed's link when its card is tapped, then reports the click to the
 * server. onClick reads the feed and the adapter from the view holder it was built with and starts
 * a VIEW intent for the ad's URL. It then enqueues a linkAd call whose result goes to
 * StatusResponseCallback. Feeds that are not advertisements, or that have no advertisement object,
 * are ignored.
 */
package app.feed.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import retrofit2.Call;

public final class AdvertisementClickListener implements View.OnClickListener {
    public final FeedListAdapter.FeedViewHolder holder;

    public AdvertisementClickListener(FeedListAdapter.FeedViewHolder feedViewHolder) {
        this.holder = feedViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeedListAdapter.FeedViewHolder feedViewHolder = this.holder;
        Feed feed = feedViewHolder.feed;
        FeedListAdapter feedListAdapter = feedViewHolder.outer;
        if (feed.isAdvertisement() && feedViewHolder.feed.getAdvertisement() != null) {
            String url = feedViewHolder.feed.getAdvertisement().getUrl();
            // If the intent cannot be started, for example because no app handles the URL, the
            // exception is dropped and the click is still reported below.
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
                // Context that may not be an Activity.
                intent.addFlags(268435456);
                feedListAdapter.context.startActivity(intent);
            } catch (Exception ignored) {
            }
            Feed feed2 = feedViewHolder.feed;
            if (feed2 != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "detail");
                Context context = feedListAdapter.context;
                // The ad is identified by its seq, and the map sends type=detail with the request;
                // enqueue runs the call asynchronously.
                Call<StatusResponse> apiCall = RetrofitClient.getInstance(context).createApi().linkAd(feed2.getAdvertisement().getSeq(), map);
                apiCall.enqueue(new StatusResponseCallback(context, apiCall));
            }
        }
    }
}
