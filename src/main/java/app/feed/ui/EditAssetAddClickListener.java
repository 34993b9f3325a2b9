/*
 * On a tap, hands the holder's current asset to EditActivity.loadAsset, then logs an analytics
 * event for the adapter's mode plus a general add-asset event.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

import app.support.ComponentHolder;

public final class EditAssetAddClickListener implements android.view.View.OnClickListener {

    public final EditAssetAdapter.AssetViewHolder holder;

    public EditAssetAddClickListener(EditAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ((EditActivity) this.holder.adapter.activity).loadAsset(this.holder.asset);

        EditAssetAdapter adapter = this.holder.adapter;
        int mode = adapter.mode;

        // Mode 0 logs the brand event and 1 the search event; any other mode logs only the general
        // event below.
        if (mode == 0) {
            ComponentHolder.getInstance(adapter.context).logEvent("click_edit_asset_brand");
        } else if (mode == 1) {
            ComponentHolder.getInstance(adapter.context).logEvent("click_edit_asset_search");
        }

        ComponentHolder.getInstance(this.holder.adapter.context).logEvent("edit_add_asset");
    }
}
