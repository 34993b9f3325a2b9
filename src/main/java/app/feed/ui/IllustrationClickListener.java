/*
 * Applies a tapped illustration as the template editor's background. It loads the image into the
 * editor's background view, records it as the selection, and refreshes the activity and its picker
 * adapters. The state lives on the editor fragment (paletteIndex, imageId, solidColor), and the
 * refresh calls and rebinds read it afterwards.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.support.ComponentHolder;
import app.ui.TemplateFragment;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

public final class IllustrationClickListener implements View.OnClickListener {

    public final IllustrationAdapter.AssetViewHolder holder;

    public IllustrationClickListener(IllustrationAdapter.AssetViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged on every tap, including taps that stop at the checks below.
        ComponentHolder.getInstance(this.holder.adapter.context).logEvent("click_edit_background_illustration");
        final Asset asset = this.holder.asset;
        if (asset == null)
            return;
        if (asset.getImage() == null)
            return;
        // A missing asset, image or OBS ID ends the tap with nothing changed.
        if (this.holder.asset.getImage().getObsId() == null)
            return;
        final TemplateEditActivity activity = (TemplateEditActivity) this.holder.adapter.activity;
        final String obsId = this.holder.asset.getImage().getObsId();
        final TemplateFragment fragment = activity.editorFragment;
        // Without an editor fragment there is no background view to load into, so nothing changes.
        if (fragment == null)
            return;
        final String imageUrl = AppUtils.buildObsUrl(fragment.getContext(), obsId);
        final LazyHeaders.Builder builder = new LazyHeaders.Builder();
        androidx.fragment.app.AssetListHelper.authHeaders(fragment.getContext(), builder);
        // Here the headers come from builder.build() after authHeaders has filled the builder.
        final LazyHeaders imageOptions = builder.build();
        final GlideUrl imageRequest = new GlideUrl(imageUrl, imageOptions);
        final Context context = fragment.requireContext();
        // CenterCrop fills the background view and crops whichever side overflows.
        com.bumptech.glide.Glide.with(context).load(imageRequest).transform(new CenterCrop())
                .into(fragment.binding.templateBackground);
        // The fields are set before the refresh calls and notifications, so those redraws already
        // see the new imageId with no palette index or solid colour.
        fragment.paletteIndex = -1;
        fragment.imageId = obsId;
        fragment.solidColor = null;
        activity.refreshBackground();
        activity.refreshEditor();
        // Each adapter held in colorAdapter, fontAdapter and photoAdapter is fully rebound, and
        // any field that is null is skipped.
        final RecyclerView.Adapter colorAdapter = activity.colorAdapter;
        if (colorAdapter != null)
            colorAdapter.notifyDataSetChanged();
        final RecyclerView.Adapter illustrationAdapter = activity.fontAdapter;
        if (illustrationAdapter != null)
            illustrationAdapter.notifyDataSetChanged();
        final RecyclerView.Adapter photoAdapter = activity.photoAdapter;
        if (photoAdapter != null)
            photoAdapter.notifyDataSetChanged();
    }
}
