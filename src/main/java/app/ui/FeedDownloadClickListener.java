package app.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import b0.a_2;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;
import xc.b_2;

public final class FeedDownloadClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public FeedDownloadClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        // If storage permission is held, the image is saved now; otherwise permission is requested
        // instead.
        boolean ok = a_2.a(fragment.T(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (ok) {
            fragment.saveImageToGallery();
        } else {
            FeedDetailFragment.requestStoragePermission(fragment, 2);
        }

        // The download count request and the three events below are sent whichever branch ran
        // above.
        Feed currentFeed = fragment.feed;
        b_2<StatusResponse> ac = RetrofitClient.getInstance(fragment.T()).createApi().increaseDownloadCount(currentFeed.getSeq());
        ac.m(new DownloadCountCallback(fragment, fragment.T(), ac, currentFeed));

        ComponentHolder.getInstance(fragment.T()).logEvent("click_feed_download");
        ComponentHolder.getInstance(fragment.T()).logEvent("save_image_from_feed");
        ComponentHolder.getInstance(fragment.T()).logEvent("save_image_total");
    }
}
