/*
 * Appends one further page of sticker results to the edit screen's list, as requested by
 * EditAssetScrollListener. In every outcome it hides the loading indicator and clears the loading
 * flag, so that scrolling can trigger the next page.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.AssetListHelper;

import app.util.ListUtils;
import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

public final class EditAssetCallback extends ApiCallback<AssetListResponse> {
    public final EditActivity activity;

    public EditAssetCallback(EditActivity activity, Context context, Call<AssetListResponse> apiCall) {
        super(context, apiCall);
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AssetListResponse> apiCall, Response<AssetListResponse> response2) {
        super.onResponse(apiCall, response2);

        EditActivity activity = this.activity;
        boolean z = response2.body() != null && response2.isSuccessful();

        // The page is appended only if the search box still shows the query the list was built
        // for; otherwise it is dropped.
        if (z && activity.searchQuery.equals(activity.binding.adjustLabel.getText().toString())) {
            ArrayList<Asset> list = activity.stickers;
            // Results are added to the existing list without clearing it, so earlier pages stay in
            // place.
            AssetListHelper.addAssets(response2.body(), list);

            activity.stickerAdapter.setAssets(list);

            if (list.size() > 0) {
                // Moves the paging cursor to the seq of the asset that ListUtils.get returns for
                // index -1.
                activity.selectedPosition = ((Asset) ListUtils.get(list, -1)).getSeq();
            }

            // Once no further pages are reported, the scroll listener stops requesting more.
            activity.replying = !response2.body().getData().hasNext();
        }
        activity.binding.colorLayoutA.setVisibility(View.INVISIBLE);
        activity.loading = false;
    }

    @Override
    public void onFailure(Call<AssetListResponse> apiCall, Throwable t) {
        EditActivity activity = this.activity;
        activity.binding.colorLayoutA.setVisibility(View.INVISIBLE);
        activity.loading = false;
        // Unlike a stale or failed reply, a network failure also shows a warning to the user.
        activity.showNetworkWarning();
    }
}
