package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import d3.ImageRequestListener;

/**
 * Hides the divider once the sticker is ready. On failure it stays visible, since the adapter
 * shows it before every load.
 */
public final class StickerImageLoadListener implements ImageRequestListener<Drawable> {

    public final StickerAdapter.StickerViewHolder holder;

    public StickerImageLoadListener(StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onLoadFailed(GlideException e) {
    }

    @Override
    public final void onResourceReady(Drawable drawable) {
        holder.binding.divider.setVisibility(View.INVISIBLE);
    }
}
