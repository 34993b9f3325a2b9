/*
 * Receives the OkHttp result of the raw image upload and, on success, creates the feed post for
 * UploadActivity. The stored image's object id comes from the x-obs-oid response header. That id
 * goes to createFeed together with the caption, image size, lower-cased tags, post type, and the
 * optional template and tagged user seqs, and UploadPostCallback handles the answer. A failed or
 * non-2xx upload logs an error and ends the uploading state.
 */
package app.ui.listeners;

import android.util.Log;

import com.torvovio.line.android.contents.model.FeedResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.remote.RetrofitClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class UploadCallback
  implements Callback
{
  public final UploadActivity activity;
  
  public UploadCallback(UploadActivity paramUploadActivity)
  {
    this.activity = paramUploadActivity;
  }
  
  @Override
  public final void onFailure(Call paramCall, IOException paramIOException)
  {
    // A failed upload is logged and ends the upload state, so the button can be used again. No
    // feed post is created.
    Log.e("athens_logging", "FAILED TO POST IMAGE");
    UploadActivity.setUploading(this.activity, false);
  }
  
  @Override
  public final void onResponse(Call paramCall, Response paramResponse)
    throws IOException
  {
    // The body is never read, so it is closed at once to release the response; the status and
    // headers are already parsed and stay readable afterwards.
    paramResponse.close();
    if (!paramResponse.isSuccessful()) {
      Log.e("athens_logging", "FAILED TO POST IMAGE");
      UploadActivity.setUploading(this.activity, false);
      return;
    }
    Log.d("athens_logging", "UPLOADED IMAGE");
    // Id of the uploaded image in object storage
    String obsId = paramResponse.headers().get("x-obs-oid");
    UploadActivity activity = this.activity;
    ArrayList localArrayList = activity.tagAdapter.getTags();
    int i = 0;
    // toArray with an empty array returns a new array sized to the list, so the lower-casing below
    // replaces entries in that array and leaves the adapter's list unchanged.
    String[] tags = (String[])localArrayList.toArray(new String[0]);
    for (int j = 0; j < tags.length; j++) {
      // toLowerCase with no locale argument uses the device's default locale, so "Photo" is sent
      // as "photo".
      tags[j] = tags[j].toLowerCase();
    }
    HashMap<String, Object> localHashMap = new HashMap<>();
    localHashMap.put("content", activity.binding.contentInput.getText().toString());
    localHashMap.put("obsId", obsId);
    localHashMap.put("width", activity.imageWidth);
    localHashMap.put("height", activity.imageHeight);
    int templateFeedSeq = activity.templateFeedSeq;
    // -1 means no template: the key is left out rather than sent as -1.
    if (templateFeedSeq != -1) {
      localHashMap.put("templateFeedSeq", templateFeedSeq);
    }
    localHashMap.put("tagContents", tags);
    // The post type is "wallpaper" when isWallpaper is set and "image" otherwise.
    if (activity.isWallpaper) {
      localHashMap.put("type", "wallpaper");
    } else {
      localHashMap.put("type", "image");
    }
    List<User> taggedUsers = activity.taggedUsers;
    // Tagged users become an Integer array of their seqs; users with seq 7 and 9 give [7, 9], and
    // with no tagged users the key is omitted.
    if ((taggedUsers != null) && (taggedUsers.size() > 0))
    {
      ArrayList userSeqs = new ArrayList<>();
      for (; i < activity.taggedUsers.size(); i++) {
        userSeqs.add(Integer.valueOf(activity.taggedUsers.get(i).getSeq()));
      }
      Integer[] userSeqArray = new Integer[userSeqs.size()];
      userSeqs.toArray(userSeqArray);
      localHashMap.put("taggedUserSeqs", userSeqArray);
    }
    retrofit2.Call<FeedResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().createFeed(localHashMap);
    call.enqueue(new UploadPostCallback(activity, activity.getApplicationContext(), call));
  }
}
