/*
 * Image view that fills its FrameLayout parent and loads its picture through Glide, built either
 * from a Layer or from a bare obsId. refresh sets the layout params and starts the load, and
 * loadImage records the last loaded id. Alpha changes are written back into the Layer when there
 * is one.
 */
package app.editor;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.torvovio.line.android.contents.model.Layer;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import app.support.AppUtils;

public final class LayerImageView extends AppCompatImageView {

    public Layer layer;
    public String obsId;

    public LayerImageView(Context context, Layer layer) {
        super(context, null);
        this.layer = layer;
        this.refresh();
    }

    public LayerImageView(Context context, String obsId) {
        super(context, null);
        this.obsId = obsId;
        this.refresh();
    }

    public final void refresh() {
        // The params are replaced on every refresh, so the view always fills its parent whatever
        // was set before.
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // A layer takes priority over a stored obsId, and only a layer also restores alpha. With
        // neither, nothing is loaded.
        if (this.layer != null) {
            this.loadImage(this.layer.getObsId());
            this.setImageAlpha(this.layer.getImageAlpha());
        } else if (this.obsId != null) {
            this.loadImage(this.obsId);
        }
    }

    public final void loadImage(String obsId) {
        String obsUrl = AppUtils.buildObsUrl(getContext(), obsId);
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // The access token goes into a request header on the Glide URL, so each image request
        // carries it.
        builder.addHeader("x-lf-access-token", AppUtils.getToken(getContext()));
        LazyHeaders clearImageOptions = builder.build();
        GlideUrl imageRequest = new GlideUrl(obsUrl, clearImageOptions);
        Glide.with(getContext()).load(imageRequest).into(this);
        this.obsId = obsId;
    }

    public String getObsId() {
        return this.obsId;
    }

    public void setGroupSeq(int groupSeq) {
        // Requires a layer; on an instance built from an obsId, layer is null.
        this.layer.setGroupSeq(groupSeq);
    }

    /**
     * This float overload sets the whole view's alpha, not the drawable's alpha.
     */
    public void setImageAlpha(float alpha) {
        this.setAlpha(alpha);

        if (this.layer == null) return;

        this.layer.setImageAlpha(alpha);
    }
}
