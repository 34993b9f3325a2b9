package app.feed.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.support.ComponentHolder;
import app.ui.TemplateFragment;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import r2.ImageOptions;
import r2.ImageRequest;
import u2.CenterCropTransform;

public final class IllustrationClickListener implements View.OnClickListener {

    public final IllustrationAdapter.AssetViewHolder holder;

    public IllustrationClickListener(IllustrationAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Logged before any check, so every click is counted even when nothing changes.
        ComponentHolder.getInstance(this.holder.adapter.context).logEvent("click_edit_background_illustration");
        final Asset asset = this.holder.asset;
        // The asset, its image and its obsId must all be present, and so must an editorFragment,
        // or the click does nothing.
        if (asset == null)
            return;
        if (asset.getImage() == null)
            return;
        if (this.holder.asset.getImage().getObsId() == null)
            return;
        final TemplateEditActivity activity = (TemplateEditActivity) this.holder.adapter.activity;
        final String obsId = this.holder.asset.getImage().getObsId();
        final TemplateFragment fragment = activity.editorFragment;
        if (fragment == null)
            return;
        final String imageUrl = AppUtils.buildObsUrl(fragment.k(), obsId);
        final ImageOptions.Builder builder = new ImageOptions.Builder();
        // The image request carries the auth header.
        builder.addHeader(AppUtils.getAuthHeader(fragment.k()));
        final ImageOptions imageOptions = builder.build();
        final ImageRequest imageRequest = new ImageRequest(imageUrl, imageOptions);
        final Context context = fragment.T();
        ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.c(context).b(context).o(imageRequest).s(new CenterCropTransform(), true))
                .A(fragment.binding.backgroundImage);
        // Choosing an illustration clears the colour and photo backgrounds, leaving imageId as the
        // only background source.
        fragment.backgroundColor = -1;
        fragment.imageId = obsId;
        fragment.backgroundPhoto = null;
        activity.refreshBackground();
        activity.refreshEditor();
        // Each picker adapter that exists gets f(). IllustrationAdapter compares imageId with each
        // asset when binding to draw the selected border.
        final RecyclerView.e colorAdapter = activity.colorAdapter;
        if (colorAdapter != null)
            colorAdapter.f();
        final RecyclerView.e illustrationAdapter = activity.illustrationAdapter;
        if (illustrationAdapter != null)
            illustrationAdapter.f();
        final RecyclerView.e photoAdapter = activity.photoAdapter;
        if (photoAdapter != null)
            photoAdapter.f();
    }
}
