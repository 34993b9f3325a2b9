package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import d3.ImageRequestListener;

public final class AssetImageLoadListener2 implements ImageRequestListener<Drawable> {

    public final StickerAssetAdapter.AssetViewHolder holder;

    public AssetImageLoadListener2(StickerAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException e) {
    }

    @Override
    public final void onResourceReady(Drawable resource) {
        // Hides the loading bar once the image is ready; on failure it stays shown.
        holder.binding.loadingBar.setVisibility(View.INVISIBLE);
    }
}
