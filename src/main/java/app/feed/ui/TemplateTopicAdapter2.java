/*
 * Lists template topics as rows, each showing the topic title above its own horizontal list of
 * templates. Each row holder creates its TemplateAdapter and layout manager once. On bind, the
 * inner adapter is given the row's topic and reloaded, so a recycled row switches its inner list
 * to the new topic. Rows are built by hand from the inflated card, and creation throws if a needed
 * child view is absent.
 */
package app.feed.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TemplateTopic;

import java.util.List;

import app.util.ListUtils;
import app.viewbinding.TemplatesPreviewBinding;

public final class TemplateTopicAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    public final Context context;
    public List<TemplateTopic> topics;


    public TemplateTopicAdapter2(Activity activity, Dialog dialog, List<TemplateTopic> topicList) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.topics = topicList;
    }

    @Override
    public int getItemCount() {
        // A null topic list counts as empty.
        return topics == null ? 0 : topics.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only view type 0 exists, since getItemViewType always returns it.
        if (holder.getItemViewType() == 0) {
            TemplateTopic topic = topics.get(position);
            // A null topic returns early, so the row keeps the title and inner list of its earlier
            // topic.
            if (topic == null) return;

            TopicViewHolder viewHolder = (TopicViewHolder) holder;
            viewHolder.topic = topic;
            ((TextView) viewHolder.binding.title).setText(topic.getTopic());
            TemplateAdapter adapter = viewHolder.adapter;
            adapter.topic = topic;
            adapter.reload();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0)
            return null;

        View view = ListUtils.inflate(parent, R.layout.card_templates_preview, parent, false);
        // id reported if a required child view is missing
        int missingId = R.id.templatesPreviewRecycler;
        RecyclerView recycler = (RecyclerView) androidx.activity.k_2.q(view, R.id.templatesPreviewRecycler);
        if (recycler != null) {
            // missingId is moved to the title's id before the second lookup, so a found recycler
            // with a missing title reports templatesPreviewTitle.
            missingId = R.id.templatesPreviewTitle;
            TextView title = (TextView) androidx.activity.k_2.q(view, R.id.templatesPreviewTitle);
            if (title != null) {
                LinearLayout layout = (LinearLayout) view;
                TemplatesPreviewBinding binding = new TemplatesPreviewBinding(layout, recycler, title);
                return new TopicViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    public final class TopicViewHolder extends RecyclerView.ViewHolder {
        public final TemplatesPreviewBinding binding;
        public TemplateTopic topic;
        public TemplateAdapter adapter;
        public LinearLayoutManager layoutManager;

        public TopicViewHolder(TemplatesPreviewBinding binding) {
            super((LinearLayout) binding.root);
            this.binding = binding;

            this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            // this.topic is still null when the inner adapter is built; onBindViewHolder later
            // sets adapter.topic and calls reload for the real topic.
            this.adapter = new TemplateAdapter(activity, this.topic);

            ((RecyclerView) this.binding.recycler).setLayoutManager(this.layoutManager);
            ((RecyclerView) this.binding.recycler).setAdapter(this.adapter);
        }
    }

}
