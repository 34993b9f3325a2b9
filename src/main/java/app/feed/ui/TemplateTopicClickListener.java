/*
 * Selects a tapped template topic. It stores the topic as TemplatesFragment.selectedTopic, redraws
 * the topic list so the highlight moves, then reloads the templates. A holder that has not been
 * bound yet, with topic still null, does nothing.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;

public final class TemplateTopicClickListener implements View.OnClickListener {
    public final TemplateTopicAdapter.TemplateTopicViewHolder holder;

    public TemplateTopicClickListener(TemplateTopicAdapter.TemplateTopicViewHolder templateTopicViewHolder) {
        this.holder = templateTopicViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TemplatesFragment templatesFragment = (TemplatesFragment) this.holder.outer.fragment;
        TemplateTopic templateTopic = this.holder.topic;
        if (templateTopic == null) {
            templatesFragment.getClass();
            return;
        }
        // The selection must be set before notifyDataSetChanged, because the rebind compares each
        // item with selectedTopic.
        templatesFragment.selectedTopic = templateTopic;
        templatesFragment.topicAdapter.notifyDataSetChanged();
        templatesFragment.loadTemplates();
    }
}
