/*
 * Updates an AssetListFragment2 from an asset list request. The Response overload c replaces the
 * fragment's assets list with the response's assets, hands that list to the grid adapter and
 * records lastSeq and endReached. The Throwable overload b forwards to the superclass. Both end by
 * clearing the fragment's loading flag, but only when AssetListFragment2.isFragmentAlive accepts
 * the fragment.
 */
package app.ui;

import app.util.ListUtils;
import android.content.Context;

import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;

import app.remote.ApiCallback;

import java.util.ArrayList;

public final class AssetListCallback7 extends ApiCallback<AssetListResponse> {

    public final AssetListFragment2 assetFragment;

    public AssetListCallback7(AssetListFragment2 f, Context c, retrofit2.Call call) {
        super(c, call);
        assetFragment = f;
    }

    @Override
    public final void b(retrofit2.Call<AssetListResponse> call, Throwable t) {
        AssetListFragment2 assetFragment = this.assetFragment;

        // When the fragment is no longer alive, super.b is not called and loading is left as it
        // was.
        if(!AssetListFragment2.isFragmentAlive(assetFragment)) {
            return;
        }
        super.b(call, t);
        assetFragment.loading = false;
    }

    @Override
    public final void c(retrofit2.Call<AssetListResponse> call, retrofit2.Response<AssetListResponse> response) {
        // super.c runs before the alive check, so it is reached even when the fragment is dead.
        super.c(call, response);

        AssetListFragment2 assetFragment = this.assetFragment;

        if(!AssetListFragment2.isFragmentAlive(assetFragment)) {
            return;
        }

        Object result = response.body();
        if (result != null) {
            if (response.isSuccessful()) {
                ArrayList assets = assetFragment.assets;
                // The list is cleared before it is refilled, so each successful response replaces
                // the content instead of appending to it.
                assets.clear();
                androidx.fragment.app.AssetListHelper.addAssets(response.body(), assets);
                assetFragment.gridAdapter.setAssets(assets);
                // lastSeq changes only for a non-empty result, so an empty page keeps the previous
                // value.
                if (assets.size() > 0) {
                    assetFragment.lastSeq = ((Asset) ListUtils.get(assets, -1)).getSeq();
                }
                // endReached is the inverse of hasNext, so hasNext false sets it to true.
                assetFragment.endReached = !response.body().getData().hasNext();
            }
        }
        // This runs for every response while the fragment is alive, including a null body or an
        // unsuccessful status, so a failed load does not leave loading stuck at true.
        assetFragment.loading = false;
    }

}
