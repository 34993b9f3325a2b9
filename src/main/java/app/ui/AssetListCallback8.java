/*
 * Receives a page of assets for the asset grid fragment. A successful reply is merged into the
 * fragment's shared asset list, and that list is then given to the grid adapter. The fragment's
 * paging cursor and end flag are updated from the reply. Both the failure path and the response
 * path hide the loading overlay and clear the loading flag, which loadAssets sets before sending.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import app.util.ListUtils;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public final class AssetListCallback8 extends ApiCallback<AssetListResponse> {
    public final AssetListFragment2 fragment;

    public AssetListCallback8(AssetListFragment2 fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<AssetListResponse> call, Throwable ex) {
        AssetListFragment2 fragment = this.fragment;
        // The liveness check comes before super.onFailure, so a failure that arrives after the
        // fragment is gone also skips the base handling. In onResponse the base runs first.
        if (!AssetListFragment2.isFragmentAlive(fragment)) {
            return;
        }
        super.onFailure(call, ex);

        ((FrameLayout) fragment.binding.loadingLayout).setVisibility(View.INVISIBLE);
        // Clearing the flag here, as well as on success, lets a later load start after a failed
        // one.
        fragment.loading = false;
    }

    @Override
    public final void onResponse(Call<AssetListResponse> call, Response<AssetListResponse> response) {
        super.onResponse(call, response);
        AssetListFragment2 fragment = this.fragment;
        if (!AssetListFragment2.isFragmentAlive(fragment)) {
            return;
        }

        AssetListResponse assetResponse = response.body();
        if (assetResponse != null && response.isSuccessful()) {

            ArrayList<Asset> assets = fragment.assets;
            // The response and the fragment's own list go to AssetListHelper.addAssets, so the
            // adapter receives the same list object the fragment keeps.
            androidx.fragment.app.AssetListHelper.addAssets(assetResponse, assets);
            fragment.gridAdapter.setAssets(assets);
            // ListUtils.get with -1 is only called on a non-empty list; when the list is still
            // empty, lastSeq keeps its current value.
            if (assets.size() > 0) {
                fragment.lastSeq = ((Asset) ListUtils.get(assets, -1)).getSeq();
            }
            // A reply whose data reports hasNext false sets endReached to true; any later page
            // with hasNext true sets it back to false.
            fragment.endReached = !assetResponse.getData().hasNext();
        }

        ((FrameLayout) fragment.binding.loadingLayout).setVisibility(View.INVISIBLE);
        fragment.loading = false;
    }
}
