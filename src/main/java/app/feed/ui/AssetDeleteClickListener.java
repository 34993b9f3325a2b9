/*
 * Click listener for an AssetAdapter row. On each click it reads the asset currently bound to that
 * row's view holder.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Asset;

public final class AssetDeleteClickListener implements View.OnClickListener {
    /**
     * The asset is read from this holder at click time, so the listener sees the asset that was
     * bound most recently.
     */
    public final AssetAdapter.AssetViewHolder holder;

    public AssetDeleteClickListener(AssetAdapter.AssetViewHolder assetViewHolder) {
        this.holder = assetViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final Asset asset = this.holder.asset;
    }
}
