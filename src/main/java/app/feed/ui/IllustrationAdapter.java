/*
 * Shows background illustrations for the template editor as rounded images fetched with
 * authorization headers. It draws a coloured border around the one whose image ID is the editor's
 * current background. Each bind stores the asset on its holder, and the holder's
 * IllustrationClickListener, created once per holder, works from that stored asset. The selection
 * is read from TemplateEditActivity.editorFragment.imageId at bind time, so a rebind is needed
 * after it changes.
 */
package app.feed.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.util.ListUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.support.AppUtils;
import app.ui.TemplateFragment;
import androidx.core.content.ContextCompat;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Asset;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import app.databinding.CopyrightBinding;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.GlideUrl;

import java.util.ArrayList;
import java.util.List;

public final class IllustrationAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final Context context;
    /**
     * Not final, and read on every count and bind; a null list makes getItemCount throw.
     */
    public List<Asset> items;

    public IllustrationAdapter(TemplateEditActivity activity, ArrayList<Asset> items) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final AssetViewHolder holder = (AssetViewHolder) viewHolder;
        // The holder keeps the asset so the click listener acts on the item last bound to it.
        holder.asset = this.items.get(position);
        final IllustrationAdapter adapter = holder.adapter;
        // Each asset bound here must have a non-null image, because its OBS ID is read without a
        // check.
        final String imageUrl = AppUtils.buildObsUrl(adapter.context, holder.asset.getImage().getObsId());
        final LazyHeaders.Builder builder = new LazyHeaders.Builder();
        // AssetListHelper.authHeaders fills the builder, and the headers it returns travel with
        // the OBS URL in the GlideUrl.
        final LazyHeaders imageOptions = androidx.fragment.app.AssetListHelper.authHeaders(adapter.context, builder);
        final GlideUrl imageRequest = new GlideUrl(imageUrl, imageOptions);
        com.bumptech.glide.Glide.with(adapter.context).load(imageRequest).into((RoundedImageView) holder.binding.imageView);
        final TemplateFragment fragment = ((TemplateEditActivity) adapter.activity).editorFragment;
        // With no editor fragment nothing counts as selected, so every border is white.
        final String selectedId = fragment == null ? null : fragment.imageId;
        // Equal IDs get the c_ff_96_e_1 border and all others get white. Both branches set a
        // colour because a recycled image keeps its last border.
        if (selectedId != null && selectedId.equals(holder.asset.getImage().getObsId()))
            ((RoundedImageView) holder.binding.imageView).setBorderColor(ContextCompat.getColor(adapter.context, R.color.c_ff_96_e_1));
        else
            ((RoundedImageView) holder.binding.imageView).setBorderColor(ContextCompat.getColor(adapter.context, R.color.white));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        final View itemView = ListUtils.inflate(parent, R.layout.card_tepmlate_illustration, parent, false);
        // This is the only required child; if it is absent, the message names
        // cardIllustrationImage.
        final RoundedImageView imageView = (RoundedImageView) androidx.activity.k_2.q(itemView, R.id.cardIllustrationImage);
        if (imageView == null) {
            final String message = "Missing required view with ID: "
                    .concat(itemView.getResources().getResourceName(R.id.cardIllustrationImage));
            throw new NullPointerException(message);
        }
        final FrameLayout layout = (FrameLayout) itemView;
        final CopyrightBinding binding = new CopyrightBinding(layout, imageView, layout, 2);
        return new AssetViewHolder(binding);
    }

    /** Rebinds every illustration, so the selection border follows the editor's background. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    public final class AssetViewHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, read by the click listener.
        public final IllustrationAdapter adapter = IllustrationAdapter.this;
        /**
         * Set by onBindViewHolder, and null until the first bind.
         */
        public Asset asset;
        public final CopyrightBinding binding;

        public AssetViewHolder(CopyrightBinding binding) {
            super(binding.getRoot());
            // The listener is attached once and reads asset from this holder when tapped.
            this.binding = binding;
            ((FrameLayout) this.binding.frameView).setOnClickListener(new IllustrationClickListener(this));
        }
    }
}
