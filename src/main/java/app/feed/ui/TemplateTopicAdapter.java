/*
 * Lists template topics as tappable text items and highlights the topic that TemplatesFragment has
 * selected. Each bind stores the topic on the holder for TemplateTopicClickListener. That listener
 * sets the fragment's selectedTopic and refreshes this adapter, which redraws the highlight.
 * Selection is matched by seq, not by object identity.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;
import androidx.core.content.ContextCompat;
import c3.TemplateTopicBinding;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;

import java.util.ArrayList;
import java.util.List;

public final class TemplateTopicAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Fragment fragment;
    /**
     * null gives zero items, and binds then do nothing.
     */
    public List<TemplateTopic> topics;

    public final class TemplateTopicViewHolder extends RecyclerView.ViewHolder {
        public final TemplateTopicBinding binding;
        public TemplateTopic topic;
        // adapter that created this holder
        public final TemplateTopicAdapter outer = TemplateTopicAdapter.this;

        public TemplateTopicViewHolder(TemplateTopicBinding templateTopicBinding) {
            super((TextView) templateTopicBinding.root);
            this.binding = templateTopicBinding;
            ((TextView) templateTopicBinding.text).setOnClickListener(new TemplateTopicClickListener(this));
        }
    }

    public TemplateTopicAdapter(Fragment fragment, ArrayList<TemplateTopic> arrayList) {
        this.fragment = fragment;
        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // adapter must be built while it is attached.
        this.context = fragment.requireContext();
        this.topics = arrayList;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<TemplateTopic> list = this.topics;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TemplateTopicViewHolder templateTopicViewHolder = (TemplateTopicViewHolder) viewHolder;
        if (this.topics == null) {
            return;
        }
        TemplateTopic template = this.topics.get(i);
        templateTopicViewHolder.topic = template;
        TemplateTopicBinding templateTopicBinding = templateTopicViewHolder.binding;
        ((TextView) templateTopicBinding.text).setText(template.getTopic());
        Fragment fragment = this.fragment;
        // With no selected topic the text is set, but background and text color are left as they
        // were.
        if (fragment == null || ((TemplatesFragment) fragment).selectedTopic == null) {
            return;
        }
        // Example: if the selected seq is 7, the item with seq 7 gets the selected drawable and
        // white text, and every other item gets the unselected drawable and c_111111.
        if (template.getSeq() == ((TemplatesFragment) this.fragment).selectedTopic.getSeq()) {
            ((TextView) templateTopicBinding.text).setBackground(ContextCompat.getDrawable(this.context, R.drawable.template_topic_selected));
            ((TextView) templateTopicBinding.text).setTextColor(ContextCompat.getColor(this.context, R.color.white));
        } else {
            ((TextView) templateTopicBinding.text).setBackground(ContextCompat.getDrawable(this.context, R.drawable.template_topic_unselected));
            ((TextView) templateTopicBinding.text).setTextColor(ContextCompat.getColor(this.context, R.color.c_111111));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = ListUtils.inflate(viewGroup, R.layout.card_template_topic, viewGroup, false);
        // Throws with the message "rootView" if inflation returns null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        TextView textView = (TextView) rootView;
        // The single TextView serves as both the root view and the text view of the binding.
        return new TemplateTopicViewHolder(new TemplateTopicBinding(textView, textView));
    }
}
