package app.ui.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import java.util.ArrayList;

import app.remote.RetrofitClient;
import retrofit2.Call;

/**
 * Pages the template asset list: the next page is requested when the list reaches its bottom.
 */
public final class TemplateScrollListener
  extends RecyclerView.OnScrollListener
{
  public final TemplateEditActivity activity;
  
  public TemplateScrollListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    TemplateEditActivity activity = this.activity;
    // Load the next page once the list can no longer scroll down
    if ((!activity.binding.trackList.canScrollVertically(1)) && (!activity.isLastPage) && (!activity.isLoading) && (activity.editorFragment != null))
    {
      ArrayList localArrayList = activity.illustrationList;
      // Paging needs a first page already in illustrationList, since lastIllustrationSeq from that page is the
      // cursor for the next request.
      if ((localArrayList != null) && (localArrayList.size() != 0))
      {
        int aspectType = activity.editorFragment.getAspectType();
        // The page request uses the editor's aspect type, so the next page matches the current
        // layout.
        Call<AssetListResponse> call = RetrofitClient.getInstance(activity.getApplicationContext()).createApi().getAssetsByTypePaged(aspectType, activity.lastIllustrationSeq);
        // one page at a time: the callback clears isLoading
        activity.isLoading = true;
        call.enqueue(new TemplateAssetLoadCallback(activity, activity.getApplicationContext(), call));
      }
    }
  }
}
