/*
 * Handles a tap on an advertisement feed item by opening the ad's URL in an external viewer. It
 * then reports the click to the server through the linkAd call, whose result goes to
 * StatusResponseCallback2.
 */
package app.feed.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.StatusResponse;

import java.util.HashMap;

import app.remote.RetrofitClient;
import retrofit2.Call;

public final class AdvertisementClickListener2 implements View.OnClickListener {

  public final HomeFeedAdapter.HomeFeedHolder holder;

  public AdvertisementClickListener2(HomeFeedAdapter.HomeFeedHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View v) {
    Feed feed = holder.feed;
    HomeFeedAdapter adapter = holder.adapter;

    // Non-ad items and ads without advertisement data return here, so neither the viewer launch
    // nor the report happens.
    if (!feed.isAdvertisement() || holder.feed.getAdvertisement() == null) {
      return;
    }

    String url = holder.feed.getAdvertisement().getUrl();

    try {
      Intent intent = new Intent(Intent.ACTION_VIEW);
      intent.setData(Uri.parse(url));
      // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when adapter.context is not an
      // Activity.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      adapter.context.startActivity(intent);
    } catch (Exception ignore) {
    }

    if (holder.feed != null) {
      HashMap<String, String> request = new HashMap<>();
      request.put("type", "detail");
      // The request carries type "detail" and the ad's seq, and is sent asynchronously. An
      // exception from the launch above is swallowed, so the report is still sent.
      Call<StatusResponse> call = RetrofitClient.getInstance(adapter.context).createApi()
          .linkAd(holder.feed.getAdvertisement().getSeq(), request);
      call.enqueue(new StatusResponseCallback2(adapter.context, call));
    }
  }
}
