/*
 * Toggles the adapter's single selected asset. The first click selects, a click on the selected
 * asset clears it, and a click on another asset moves the selection there. The whole list is
 * redrawn after each change so every tile can show its new state.
 */
package app.feed.ui;

import android.view.View;

public final class AssetSelectClickListener2 implements View.OnClickListener {

    public final StickerAssetAdapter.AssetViewHolder holder;

    public AssetSelectClickListener2(StickerAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        StickerAssetAdapter adapter = holder.adapter;
        if (adapter.selectedAsset == null) {
            adapter.selectedAsset = holder.asset;
            adapter.notifyDataSetChanged();
        } else {
            // Sameness is decided by equals, not identity, so an equal asset counts as a click on
            // the selected one and deselects it.
            boolean isSame = adapter.selectedAsset.equals(holder.asset);
            if (isSame) {
                adapter.selectedAsset = null;
                adapter.notifyDataSetChanged();
            } else {
                // Clearing first redraws once with nothing selected, then again with the new asset
                // selected.
                adapter.selectedAsset = null;
                adapter.notifyDataSetChanged();
                adapter.selectedAsset = holder.asset;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
