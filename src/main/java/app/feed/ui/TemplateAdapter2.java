/*
 * Shows template previews in a RecyclerView, one card per Template in the list. Each row loads the
 * template's 480-wide image through Glide with auth headers, or shows a grey placeholder when the
 * template has no image. Each holder records the template it last bound, and a click listener
 * attached once per holder receives that holder.
 */
package app.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Template;

import java.util.List;

/**
 * A horizontal row of template previews: the discover tab's new templates (type 0) and an asset
 * page's related templates (type 1). A tap opens the template editor on that template.
 */
public final class TemplateAdapter2 extends RecyclerView.Adapter<TemplateAdapter2.TemplateViewHolder> {
    public final Fragment fragment;
    public final Context context;
    /**
     * Not final, so it can be replaced. After replacing it, the caller must notify the adapter for
     * the rows to change.
     */
    public List<Template> templates;
    public final int type;

    public TemplateAdapter2(Fragment fragment, List<Template> templates, int type) {
        this.fragment = fragment;
        // Taken once from the fragment at construction. If the fragment is not attached yet, this
        // is null and the later Glide calls get a null context.
        this.context = fragment.getContext();
        this.templates = templates;
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called with a null list.
        return templates == null ? 0 : templates.size();
    }

    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_discover_template, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TemplateViewHolder holder, int position) {
        Template template = templates.get(position);
        // Stored before the image check, so a row without an image still records its template.
        holder.template = template;
        if (template.getImage() == null) {
            // Clearing first cancels any load still running for this recycled ImageView, so an
            // earlier row's image cannot arrive late over the placeholder.
            Glide.with(context).clear(holder.image);
            holder.image.setImageResource(R.drawable.profile_placeholder_grey);
            return;
        }
        // Requests the 480-wide variant, with headers added by authHeaders, so Glide caches it
        // under this URL and header pair.
        GlideUrl url = new GlideUrl(template.getImage().getW480(context),
                androidx.fragment.app.AssetListHelper.authHeaders(context, new LazyHeaders.Builder()));
        Glide.with(context).load(url).placeholder(R.drawable.profile_placeholder_grey).into(holder.image);
    }

    public final class TemplateViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the enclosing adapter so code given only the holder can reach the fragment and
         * context.
         */
        public final TemplateAdapter2 adapter = TemplateAdapter2.this;
        public final ImageView image;
        public Template template;

        public TemplateViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.discoverTemplateImage);
            // Set once when the holder is created, not on each bind. The listener gets the holder,
            // whose template field is updated on every bind.
            view.setOnClickListener(new TemplateClickListener2(this));
        }
    }
}
