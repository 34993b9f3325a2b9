package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import d3.ImageLoadListener;

/**
 * Hides the asset cell's spinner once its image is ready. On failure the spinner stays visible.
 */
public final class AssetImageLoadListener implements ImageLoadListener<Drawable> {

    public final EditAssetAdapter.AssetViewHolder holder;

    public AssetImageLoadListener(EditAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException exception) {}

    @Override
    public final void onResourceReady(Object object) {
        ((ProgressBar) this.holder.binding.progressBar).setVisibility(View.INVISIBLE);
    }
}
