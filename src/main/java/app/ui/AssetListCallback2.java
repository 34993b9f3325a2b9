/*
 * Handles the reply to an asset-list request made for an AssetListFragment. A successful reply
 * with a body replaces the fragment's asset list and passes it to the adapter. It then records the
 * last asset's seq and whether more pages remain. A failure shows the activity's network warning
 * instead. Both paths clear the fragment's loading flag, and only while the fragment is still
 * alive.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import app.util.ListUtils;

public final class AssetListCallback2 extends ApiCallback<AssetListResponse> {
    public final AssetListFragment owner;

    public AssetListCallback2(AssetListFragment assetListFragment, Context context, Call apiCall) {
        super(context, apiCall);
        owner = assetListFragment;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable throwable) {
        AssetListFragment assetListFragment = owner;
        // A dead fragment is left alone, so the activity is never looked up after detach.
        if (AssetListFragment.isFragmentAlive(assetListFragment)) {
            assetListFragment.loading = false;
            ((EditActivity) assetListFragment.requireActivity()).showNetworkWarning();
        }
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call,
            Response<AssetListResponse> apiResponse2) {
        super.onResponse(call, apiResponse2);
        AssetListFragment assetListFragment = owner;
        if (AssetListFragment.isFragmentAlive(assetListFragment)) {
            // A failed or empty reply leaves the list and paging state as they were, but still
            // falls through to clear loading.
            if (!(apiResponse2.body() == null || !apiResponse2.isSuccessful())) {
                ArrayList<Asset> assets = assetListFragment.assets;
                // The list is cleared first so it holds only this reply's assets, not a mix with
                // earlier pages.
                assets.clear();
                AssetListResponse response = apiResponse2.body();
                androidx.fragment.app.AssetListHelper.addAssets(response, assets);
                assetListFragment.assetAdapter.setAssets(assets);
                // With no assets, lastAssetSeq keeps its previous value rather than reading index
                // -1 of an empty list.
                if (assets.size() > 0) {
                    assetListFragment.lastAssetSeq = ((Asset) ListUtils.get(assets, -1)).getSeq();
                }
                assetListFragment.reachedEnd = !response.getData().hasNext();
            }
            assetListFragment.loading = false;
        }
    }
}
