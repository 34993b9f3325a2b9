/*
 * Handles the answer for the first page of illustration assets in TemplateEditActivity. A good
 * answer replaces illustrationList with the response's assets, points fontAdapter at it, and
 * records the paging cursor and whether more pages exist. TemplateAssetLoadCallback handles later
 * pages the same way but appends instead of replacing. A failure only clears isLoading.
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

public final class TemplateAssetCallback2
  extends ApiCallback<AssetListResponse>
{
  public final TemplateEditActivity activity;
  
  public TemplateAssetCallback2(TemplateEditActivity paramTemplateEditActivity, Context paramContext, Call<AssetListResponse> paramApiCall)
  {
    super(paramContext, paramApiCall);
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onFailure(Call<AssetListResponse> paramApiCall, Throwable paramThrowable)
  {
    super.onFailure(paramApiCall, paramThrowable);
    // Runs after the base failure handling and without an activity check; only the loading flag is
    // touched.
    this.activity.isLoading = false;
  }
  
  @Override
  public final void onResponse(Call<AssetListResponse> paramApiCall, Response<AssetListResponse> paramApiResponse2)
  {
    super.onResponse(paramApiCall, paramApiResponse2);
    TemplateEditActivity activity = this.activity;
    // If the activity is no longer alive, the answer is dropped with no state changes.
    if (!TemplateEditActivity.isActivityAlive(activity)) {
      return;
    }
    Object body = paramApiResponse2.body();
    if ((body != null) && (paramApiResponse2.isSuccessful()))
    {
      // First page: replace the current list
      ArrayList localArrayList = activity.illustrationList;
      // The existing list object is cleared and refilled rather than replaced, so the adapter and
      // the paging code keep sharing one list.
      localArrayList.clear();
      AssetListResponse response = (AssetListResponse)body;
      androidx.fragment.app.AssetListHelper.addAssets(response, localArrayList);
      IllustrationAdapter adapter = activity.fontAdapter;
      // The adapter may not exist yet; the list is still filled, so it can be shown once the
      // adapter is created.
      if (adapter != null)
      {
        adapter.items = localArrayList;
        adapter.refresh();
      }
      activity.assetsLoaded = true;
      if (localArrayList.size() > 0) {
        // The last item's seq becomes the cursor that TemplateScrollListener sends for the next
        // page; an empty page leaves the previous cursor in place.
        activity.lastIllustrationSeq = ((Asset)localArrayList.get(localArrayList.size() - 1)).getSeq();
      }
      // When hasNext is false, isLastPage becomes true and TemplateScrollListener stops asking for
      // more pages.
      activity.isLastPage = !response.getData().hasNext();
      activity.isLoading = false;
    }
  }
}
