/*
 * Glide request listener that hides an asset cell's progress bar once its image is ready;
 * EditAssetAdapter.onBindViewHolder shows that bar before starting the load.
 */
package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class AssetImageLoadListener implements RequestListener<Drawable> {

    public final EditAssetAdapter.AssetViewHolder holder;

    public AssetImageLoadListener(EditAssetAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Returning false lets Glide run its default failure handling, and the progress bar stays
     * visible after a failed load.
     */
    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) { return false; }

    @Override
    public final boolean onResourceReady(Drawable object, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ProgressBar) this.holder.binding.progressBar).setVisibility(View.INVISIBLE);
        // Returning false lets Glide still put the drawable into the target itself.
        return false;
    }
}
