package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Share sheet preview: once the feed image has loaded, the watermark logo is shown over it, as
 * the shared copy will carry it.
 */
public final class OverlayImageListener implements RequestListener<Drawable> {
    public final FeedShareDialog dialog;

    public OverlayImageListener(FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        dialog.binding.mHeaderImage.setVisibility(View.VISIBLE);
        return false;
    }
}
