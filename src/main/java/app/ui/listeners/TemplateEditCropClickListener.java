/*
 * Opens the crop view for the selected layer. When the editor's selected tool is 1, it sizes the
 * crop image and its overlay to fit the layer's aspect ratio inside the crop frame. It then loads
 * the layer's image with Glide, sending the access token as a header. On every tap, whichever
 * branch ran, it shows the adjust layout after 150 ms, anchors the panel and logs the click.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.editor.LayerView;
import app.support.AppUtils;
import app.support.ComponentHolder;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

public final class TemplateEditCropClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditCropClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // This branch needs an editor fragment with a selected view, and that view must be a
        // LayerView for the cast below.
        if (activity.editorFragment != null && activity.editorFragment.selectedView != null && activity.editorFragment.selectedTool == 1) {
            final LayerView layerView = (LayerView) activity.editorFragment.selectedView;
            // The ratio is height over width, and it is compared below with the frame's own height
            // over width.
            final float aspectRatio = (float) layerView.getInitialHeight() / (float) layerView.getInitialWidth();

            // Measured sizes are used here, so the crop frame must already have been laid out.
            final int maxWidth = activity.binding.cropFrameB.getMeasuredWidth();
            final int maxHeight = activity.binding.cropFrameB.getMeasuredHeight();
            final float maxRatio = (float) maxHeight / (float) maxWidth;

            // fit the image's aspect ratio into the crop frame
            int toWidth = maxWidth;
            int toHeight = maxHeight;
            // A layer that is taller in shape than the frame is limited by the frame's height,
            // otherwise by its width. E.g. a 500x1000 layer (ratio 2) in an 800x1200 frame (ratio
            // 1.5) gives 600x1200, and a 1000x500 layer (ratio 0.5) gives 800x400.
            if (aspectRatio > maxRatio) {
                toWidth = (int) (((float) maxHeight) / aspectRatio);
            } else {
                toHeight = (int) (((float) maxWidth) * aspectRatio);
            }

            // Both views get the same size, 90% of the fitted size, centred; e.g. 800x400 becomes
            // 720x360.
            final FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams((int) (toWidth * 0.9f), (int) (toHeight * 0.9f));
            frameParams.gravity = Gravity.CENTER;
            activity.binding.cropImage.setLayoutParams(frameParams);
            activity.binding.cropOverlay.setLayoutParams(frameParams);
            // The image is fetched from the URL built from the layer's id, and GlideUrl attaches
            // the token as a request header.
            final String photoPath = AppUtils.buildObsUrl(activity.getApplicationContext(), layerView.getObsId());
            final LazyHeaders.Builder optionsBuilder = new LazyHeaders.Builder();
            optionsBuilder.addHeader("x-lf-access-token", AppUtils.getToken(activity.getApplicationContext()));
            final LazyHeaders options = optionsBuilder.build();
            Glide.with(activity.getApplicationContext())
                    .load(new GlideUrl(photoPath, options))
                    .into(activity.binding.cropImage);
        }

        new Handler().postDelayed(new TemplateEditLayoutRunnable(activity), 150L);

        activity.setPanelAnchored();
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_sticker_crop");
    }
}
