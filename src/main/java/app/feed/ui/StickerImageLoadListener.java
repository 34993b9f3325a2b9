/*
 * Glide listener paired with StickerAdapter. On a successful load it hides the divider view that
 * the adapter showed before starting the request; a failed load leaves it visible.
 */
package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class StickerImageLoadListener implements RequestListener<Drawable> {

    public final StickerAdapter.StickerViewHolder holder;

    public StickerImageLoadListener(StickerAdapter.StickerViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // False lets Glide continue with its normal failure handling on the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Called for each delivered resource, cache hits included, before the target receives the
        // drawable.
        holder.binding.divider.setVisibility(View.INVISIBLE);
        // False so Glide still places the drawable into iconView.
        return false;
    }
}
