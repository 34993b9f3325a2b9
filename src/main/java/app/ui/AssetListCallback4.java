/*
 * Handles the response to an asset list request for AssetListFragment2. It replaces the fragment's
 * asset list, hands it to the grid adapter, and updates the paging cursor lastSeq and the
 * endReached flag. Both handlers clear fragment.loading so a later scroll can request again, but
 * only while isFragmentAlive holds.
 */
package app.ui;

import app.util.ListUtils;
import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.model.AssetListResponse;
import retrofit2.Response;
import retrofit2.Call;

public final class AssetListCallback4 extends ApiCallback<AssetListResponse> {
    public final AssetListFragment2 fragment;

    public AssetListCallback4(final AssetListFragment2 fragment, final Context context, final Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(final Call<AssetListResponse> call, final Throwable t) {
        // Once the fragment is no longer alive, b changes nothing, so loading keeps its value.
        if (!AssetListFragment2.isFragmentAlive(fragment)) return;

        fragment.loading = false;
    }

    @Override
    public final void c(final Call<AssetListResponse> call, final Response<AssetListResponse> response) {
        super.c(call, response);

        if (!AssetListFragment2.isFragmentAlive(fragment)) return;

        if (response.body() != null && response.isSuccessful()) {
            // Clearing first makes this a full replacement of the list rather than an appended
            // page.
            fragment.assets.clear();
            AssetListResponse body = response.body();
            androidx.fragment.app.AssetListHelper.addAssets(body, fragment.assets);
            fragment.gridAdapter.setAssets(fragment.assets);

            if (fragment.assets.size() > 0) {
                // lastSeq becomes the seq of the element ListUtils.get returns for index -1. An
                // empty list skips this, so the old cursor stays.
                fragment.lastSeq = ((Asset) ListUtils.get(fragment.assets, -1)).getSeq();
            }

            // endReached is the inverse of hasNext: a response with hasNext false sets it true,
            // which stops AssetScrollListener from asking for more.
            fragment.endReached = !body.getData().hasNext();
        }

        // This also runs after an unsuccessful or empty response.
        fragment.loading = false;
    }
}
