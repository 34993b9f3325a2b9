/*
 * Handles the download button on FeedDetailFragment. It saves the image when write-storage
 * permission is already granted and otherwise asks for it. In both cases it reports the download
 * to the server and logs three analytics events. The server call and the events run on every
 * click, even when the save has to wait for permission.
 */
package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import androidx.core.content.ContextCompat;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

public final class FeedDownloadClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public FeedDownloadClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        boolean ok = ContextCompat.checkSelfPermission(fragment.requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (ok) {
            fragment.saveImageToGallery();
        } else {
            FeedDetailFragment.requestStoragePermission(fragment, 2);
        }

        Feed currentFeed = fragment.feed;
        // The feed is read once into currentFeed, so the request and DownloadCountCallback refer
        // to the same object.
        Call<StatusResponse> ac = RetrofitClient.getInstance(fragment.requireContext()).createApi().downloadFeed(currentFeed.getSeq());
        ac.enqueue(new DownloadCountCallback(fragment, fragment.requireContext(), ac, currentFeed));

        ComponentHolder.getInstance(fragment.requireContext()).logEvent("click_feed_download");
        ComponentHolder.getInstance(fragment.requireContext()).logEvent("save_image_from_feed");
        ComponentHolder.getInstance(fragment.requireContext()).logEvent("save_image_total");
    }
}
