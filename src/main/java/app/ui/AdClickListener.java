/*
 * Opens the advertisement link of the feed shown by the host FeedDetailFragment in an activity
 * chosen by the system, then reports the click to the server through linkAd with type "detail". A
 * null feed or a feed that is not an advertisement makes the click do nothing. A failure to start
 * the viewer is caught, so the report is still sent.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;

import java.util.HashMap;

public final class AdClickListener implements View.OnClickListener {
    public final FeedDetailFragment host;

    public AdClickListener(final FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View v) {
        if (host.feed == null || !host.feed.isAdvertisement()) {
            return;
        }
        final String adUrl = host.feed.getAdvertisement().getUrl();
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(adUrl));
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(i);
        } catch (Exception e) {
            // Ignored when the link cannot be opened.
        }

        if (host.feed != null) {
            final HashMap<String , String> sendData = new HashMap<>();
            sendData.put("type", "detail");
            // The advertisement seq identifies which ad was opened, and EmptyStatusCallback
            // receives the reply.
            Call<StatusResponse> call = RetrofitClient.getInstance(host.requireContext()).createApi().linkAd(host.feed.getAdvertisement().getSeq(), sendData);
            call.enqueue(new EmptyStatusCallback(host.requireContext(), call));
        }
    }
}
