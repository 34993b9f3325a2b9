/*
 * Hides a grid cell's progress bar once Glide has an image for it, and leaves Glide's own handling
 * of the target in place.
 */
package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.DataSource;

public final class GlideLoadListener implements RequestListener<Drawable> {

    public final AssetGridAdapter.AssetViewHolder holder;

    public GlideLoadListener(AssetGridAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling. The progress bar
        // stays visible on failure.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ProgressBar) holder.binding.progressView).setVisibility(View.INVISIBLE);
        // Returning false lets Glide still set the drawable on the target after the progress bar
        // is hidden.
        return false;
    }
}
