/*
 * Loads template topics into the templates fragment, selects the first topic and then starts
 * loading templates. Along the way it records the seq of the topic named "Canvas" in
 * firstTopicSeq. A failed call goes to the base handler, and an empty topic list leaves the
 * selection and templates untouched.
 */
package app.ui;

import static app.util.FragmentUtils.isAlive;

import android.content.Context;

import app.feed.ui.TemplateTopicAdapter;
import app.remote.ApiCallback;

import com.torvovio.line.android.contents.model.TemplateTopic;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class TopicListCallback extends ApiCallback<TemplateTopicsResponse> {
    public final TemplatesFragment fragment;

    public TopicListCallback(TemplatesFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
    }

    @Override
    public final void b(Call<TemplateTopicsResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(Call<TemplateTopicsResponse> call, Response<TemplateTopicsResponse> response) {
        super.c(call, response);
        int defaultTopicIndex = TemplatesFragment.defaultTopicIndex;
        TemplatesFragment fragment = this.fragment;
        if (!isAlive(fragment)) {
            return;
        }
        TemplateTopicsResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            List<TemplateTopic> newTopics = body.getData().getTopics();
            List<TemplateTopic> topics = fragment.topics;
            // Topics are appended to the fragment's existing list, and the adapter is handed that
            // same list.
            topics.addAll(newTopics);
            TemplateTopicAdapter adapter = fragment.topicAdapter;
            adapter.topics = topics;
            adapter.notifyDataSetChanged();
            if (topics.size() > 0) {
                // The first entry of the combined list becomes the selected topic, and
                // loadTemplates runs after it is set.
                fragment.selectedTopic = topics.get(0);
                // Remember the seq of the "Canvas" topic, if present.
                for (int i = 0; i < topics.size(); ++i) {
                    TemplateTopic topic = topics.get(i);
                    // The match is exact and case-sensitive, and null topics and null names are
                    // skipped. With no match, firstTopicSeq keeps its earlier value; with
                    // duplicates, the first one wins.
                    if (topic != null && topic.getTopic() != null && topic.getTopic().equals("Canvas")) {
                        fragment.firstTopicSeq = topic.getSeq();
                        break;
                    }
                }
                fragment.loadTemplates();
            }
        }
    }
}
