/*
 * Loads the asset bound to a grid cell into the editor when the cell is tapped, reaching the
 * activity through the holder's adapter.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class AssetClickListener implements View.OnClickListener {

    public final AssetGridAdapter.AssetViewHolder holder;

    public AssetClickListener(AssetGridAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The adapter's activity must be an EditActivity, or this cast throws.
        final EditActivity activity = (EditActivity) this.holder.adapter.activity;
        activity.loadAsset(this.holder.asset);
    }
}
