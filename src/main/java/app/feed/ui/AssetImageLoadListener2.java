/*
 * Glide listener for an asset tile's image: once the image arrives it hides the holder's title
 * text, so the title shows only while no image has loaded.
 */
package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class AssetImageLoadListener2 implements RequestListener<Drawable> {

    public final StickerAssetAdapter.AssetViewHolder holder;

    public AssetImageLoadListener2(StickerAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide go on with its normal failure handling on the target; the
        // title stays visible.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.titleText.setVisibility(View.INVISIBLE);
        // False so Glide still hands the drawable to the target.
        return false;
    }
}
