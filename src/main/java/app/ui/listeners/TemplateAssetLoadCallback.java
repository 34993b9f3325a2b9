/*
 * Handles the answer for a later page of illustration assets in TemplateEditActivity, requested by
 * TemplateScrollListener when the list can no longer scroll down. Once the activity is known to be
 * alive, it clears isLoading. A good answer is then appended to illustrationList, the list is
 * handed to fontAdapter, and the paging cursor and last-page flag move forward.
 */
package app.ui.listeners;

import android.content.Context;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.ArrayList;

import app.feed.ui.IllustrationAdapter;
import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

public final class TemplateAssetLoadCallback
  extends ApiCallback<AssetListResponse>
{
  public final TemplateEditActivity activity;
  
  public TemplateAssetLoadCallback(TemplateEditActivity paramTemplateEditActivity, Context paramContext, Call<AssetListResponse> paramApiCall)
  {
    super(paramContext, paramApiCall);
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onFailure(Call<AssetListResponse> paramApiCall, Throwable paramThrowable)
  {
    super.onFailure(paramApiCall, paramThrowable);
    // Clearing the flag lets a later scroll retry; lastIllustrationSeq is unchanged, so the retry
    // asks for the same page.
    this.activity.isLoading = false;
  }
  
  @Override
  public final void onResponse(Call<AssetListResponse> paramApiCall, Response<AssetListResponse> paramApiResponse2)
  {
    super.onResponse(paramApiCall, paramApiResponse2);
    TemplateEditActivity activity = this.activity;
    if (!TemplateEditActivity.isActivityAlive(activity)) {
      return;
    }
    // Cleared before the body check, so a non-2xx or empty answer also allows a new request on the
    // next scroll.
    activity.isLoading = false;
    Object body = paramApiResponse2.body();
    if ((body != null) && (paramApiResponse2.isSuccessful()))
    {
      // Next page: append to the current list
      ArrayList localArrayList = activity.illustrationList;
      AssetListResponse response = (AssetListResponse)body;
      androidx.fragment.app.AssetListHelper.addAssets(response, localArrayList);
      IllustrationAdapter adapter = activity.fontAdapter;
      if (adapter != null)
      {
        adapter.items = localArrayList;
        adapter.refresh();
      }
      activity.assetsLoaded = true;
      if (localArrayList.size() > 0) {
        // The new cursor is the seq of the last appended item, for example item 40 in the case
        // above.
        activity.lastIllustrationSeq = ((Asset)localArrayList.get(localArrayList.size() - 1)).getSeq();
      }
      // When hasNext is false, isLastPage becomes true and stops further page requests.
      activity.isLastPage = !response.getData().hasNext();
    }
  }
}
