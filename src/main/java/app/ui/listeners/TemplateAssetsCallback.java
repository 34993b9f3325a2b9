/*
 * Adds a page of template assets to TemplateEditActivity when the caption input still matches
 * searchQuery. Assets are appended rather than replaced, and lastAssetSeq and reachedEnd are
 * updated. After any response that reaches a live activity, textFrame is hidden and loading is
 * cleared; a failure clears loading only.
 */
package app.ui.listeners;

import app.util.ListUtils;
import android.view.View;
import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class TemplateAssetsCallback extends ApiCallback<AssetListResponse> {
    public final TemplateEditActivity activity;

    public TemplateAssetsCallback(TemplateEditActivity activity, Context context, Call<AssetListResponse> call) {
        super(context, call);
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable t) {
        super.onFailure(call, t);
        this.activity.loading = false;
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        AssetListResponse body;
        // Unlike AssetSearchCallback, this callback does not call super.onResponse.
        TemplateEditActivity activity = this.activity;
        // If the activity has closed, the method returns early and leaves loading and textFrame
        // unchanged.
        if (!TemplateEditActivity.isActivityAlive(activity)) {
            return;
        }
        if (response.body() != null && response.isSuccessful()) {
            // Results of an older query are ignored.
            if (activity.searchQuery.equals(activity.binding.captionInput.getText().toString())) {
                body = response.body();
                // assets is not cleared first, so each page is appended after the ones already in
                // the list.
                androidx.fragment.app.AssetListHelper.addAssets(body, activity.assets);
                activity.assetListAdapter.setAssets(activity.assets);
                if (activity.assets.size() > 0) {
                    // lastAssetSeq is updated only when assets is non-empty.
                    activity.lastAssetSeq = ((Asset) ListUtils.get(activity.assets, -1)).getSeq();
                }
                activity.reachedEnd = !body.getData().hasNext();
            }
        }
        activity.binding.textFrame.setVisibility(View.INVISIBLE);
        activity.loading = false;
    }
}
