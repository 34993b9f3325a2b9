/*
 * Share button handler for the feed detail screen. An advertisement opens a plain-text share
 * chooser with the ad URL. Any other feed shows the options dialog when write-storage permission
 * is held, or requests that permission when it is not, and in both cases sends a share-count
 * request. Three analytics events are then logged, and a share record is posted when the feed's
 * seq is not -1.
 */
package app.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;
import retrofit2.Call;
import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

public final class FeedShareClickListener implements View.OnClickListener {
    public final FeedDetailFragment feedScreen;

    public FeedShareClickListener(FeedDetailFragment fragment) {
        this.feedScreen = fragment;
    }

    @Override
    public final void onClick(View v) {
        // With no feed loaded, nothing is shared, logged or recorded.
        if (feedScreen.feed == null) {
            return;
        }

        if (feedScreen.feed.isAdvertisement()) {
            final String url = feedScreen.feed.getAdvertisement().getUrl();
            final Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("text/plain");
            // A null chooser title leaves the title to the system default.
            feedScreen.startActivity(Intent.createChooser(intent, null));
        } else {
            final Context ctx = feedScreen.requireContext();
            final boolean canSaveExternal = ContextCompat.checkSelfPermission(ctx,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED;

            if (canSaveExternal) {
                feedScreen.showOptionsDialog();
            } else {
                // Request code 1 identifies this request in the permission result.
                FeedDetailFragment.requestStoragePermission(feedScreen, 1);
            }

            // The feed is held in a local, so the callback gets the same object that the request
            // was made for.
            final Feed feed = feedScreen.feed;
            final Call<StatusResponse> call = RetrofitClient.getInstance(ctx)
                    .createApi().shareFeed(feed.getSeq());
            call.enqueue(new ShareCountCallback(feedScreen, feedScreen.requireContext(), call, feed));
        }

        // These three events are logged for advertisements and for regular feeds alike.
        ComponentHolder.getInstance(feedScreen.requireContext()).logEvent("click_feed_share");
        ComponentHolder.getInstance(feedScreen.requireContext()).logEvent("save_image_from_feed");
        ComponentHolder.getInstance(feedScreen.requireContext()).logEvent("save_image_total");

        // record the share
        if (feedScreen.feed != null && feedScreen.feed.getSeq() != -1) {
            // A seq of -1 is skipped. The result of this request goes only to the base ApiCallback
            // handling.
            final HashMap<String, Integer> map = new HashMap<>();
            map.put("feedSeq", feedScreen.feed.getSeq());
            final Call call = RetrofitClient.getInstance(feedScreen.requireContext())
                    .createApi().logUserShareFeed(map);
            call.enqueue(new ApiCallback<>(feedScreen.requireContext(), call));
        }
    }
}
