/*
 * Handles the answer to createFeed for UploadActivity. When the upload belongs to a comment reply
 * (parentCommentSeq is not -1), it posts a sub comment that mentions the new feed and passes that
 * answer to SubCommentResultCallback. Otherwise it opens MainActivity with a push_scheme_tag extra
 * as a fresh task. A failed call shows an error toast.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.FeedResponse;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;

import java.util.HashMap;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import retrofit2.Call;
import retrofit2.Response;
import app.util.FragmentUtils;

public final class UploadPostCallback
  extends ApiCallback<FeedResponse>
{
  public final UploadActivity activity;
  
  public UploadPostCallback(UploadActivity paramUploadActivity, Context paramContext, Call<FeedResponse> paramApiCall)
  {
    super(paramContext, paramApiCall);
    this.activity = paramUploadActivity;
  }
  
  @Override
  public final void onFailure(Call<FeedResponse> paramApiCall, Throwable paramThrowable)
  {
    UploadActivity activity = this.activity;
    // Without a valid activity, the failure shows no toast and the uploading state is left as it
    // was.
    if (FragmentUtils.isActivityValid(activity))
    {
      FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
      UploadActivity.setUploading(activity, false);
    }
  }
  
  @Override
  public final void onResponse(Call<FeedResponse> paramApiCall, Response<FeedResponse> paramApiResponse2)
  {
    super.onResponse(paramApiCall, paramApiResponse2);
    UploadActivity activity = this.activity;
    if (!FragmentUtils.isActivityValid(activity)) {
      return;
    }
    Object body = paramApiResponse2.body();
    if ((body != null) && (paramApiResponse2.isSuccessful()))
    {
      int parentCommentSeq = activity.parentCommentSeq;
      // Uploaded as a reply: post a sub comment that mentions the new feed
      if (parentCommentSeq != -1)
      {
        String content = activity.commentContent;
        int mentionedUserSeq = activity.mentionedUserSeq;
        // Seq of the feed just created, read from the answer body, so the reply can point at it.
        int feedSeq = ((FeedResponse)body).getData().getFeed().getSeq();
        HashMap<String, Object> localHashMap = new HashMap<>();
        localHashMap.put("parentCommentSeq", parentCommentSeq);
        localHashMap.put("content", content);
        // -1 means no user to mention, so the key is omitted.
        if (mentionedUserSeq != -1) {
          localHashMap.put("mentionedUserSeq", mentionedUserSeq);
        }
        localHashMap.put("mentionedFeedSeq", feedSeq);
        Call<SubCommentResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().createSubComment(localHashMap);
        call.enqueue(new SubCommentResultCallback(activity, activity.getApplicationContext(), call, parentCommentSeq));
      }
      else
      {
        Intent localIntent = new Intent(activity.getApplicationContext(), MainActivity.class);
        localIntent.putExtra("push_scheme_tag", "athens://user_me");
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK and 32768 is FLAG_ACTIVITY_CLEAR_TASK;
        // together they clear the existing task, so back from MainActivity does not return to the
        // upload screen.
        localIntent.addFlags(268435456);
        localIntent.addFlags(32768);
        activity.startActivity(localIntent);
      }
    }
    // Runs for any answer once the activity is valid, including non-2xx or empty ones; in the
    // reply case it runs while the sub comment request is still pending.
    UploadActivity.setUploading(activity, false);
  }
}
