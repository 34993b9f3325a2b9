package app.feed.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.engine.GlideException;

import d3.ImageLoadListener;

public final class GlideLoadListener implements ImageLoadListener<Drawable> {

    public final AssetGridAdapter.AssetViewHolder holder;

    public GlideLoadListener(AssetGridAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Failures are ignored, so the progress view stays visible.
     */
    @Override
    public final void onLoadFailed(GlideException e) {
    }

    /**
     * Only a successful load hides the progress view; INVISIBLE keeps its space in the layout.
     */
    @Override
    public final void onResourceReady(Drawable resource) {
        ((ProgressBar) holder.binding.progressView).setVisibility(View.INVISIBLE);
    }
}
