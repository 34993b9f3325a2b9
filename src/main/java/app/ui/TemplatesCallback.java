/*
 * Takes in one page of templates for the topic that was selected when the callback was built. The
 * constructor records that topic's seq. After the base handling, c drops the page if the fragment
 * is gone or a different topic is now selected. Otherwise it appends the templates, redraws the
 * adapter, and updates the paging cursor and the reachedEnd flag. Failures go only to the base
 * class handling.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class TemplatesCallback extends ApiCallback<TemplateListResponse> {

    public final TemplatesFragment fragment;
    /**
     * Fixed at construction, so it names the topic the request was made for even if the selection
     * changes before the reply.
     */
    public final int topicSeq;

    public TemplatesCallback(TemplatesFragment fragment, Context context, Call call) {
        super(context, call);
        this.fragment = fragment;
        // selectedTopic must be non-null when the callback is built.
        this.topicSeq = fragment.selectedTopic.getSeq();
    }

    @Override
    public final void b(Call<TemplateListResponse> call, Throwable t) {
        super.b(call, t);
    }

    @Override
    public final void c(Call<TemplateListResponse> call, Response<TemplateListResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isAlive(fragment)) {
            return;
        }
        // A page of a topic that is no longer selected is dropped.
        if (fragment.selectedTopic.getSeq() != topicSeq) {
            return;
        }

        Object body = response.body();
        if (body != null && response.isSuccessful()) {
            TemplateListResponse templateListResponse = (TemplateListResponse) body;
            List<Template> newTemplates = templateListResponse.getData().getTemplates();

            // An empty page leaves the list, the adapter and lastTemplateSeq as they were, but
            // reachedEnd below is still updated.
            if (newTemplates.size() > 0) {
                fragment.templates.addAll(newTemplates);
                // Tell the adapter whether the first topic is selected
                if (fragment.selectedTopic.getSeq() == fragment.firstTopicSeq) {
                    fragment.templateAdapter.templates = fragment.templates;
                    fragment.templateAdapter.isFirstTopic = true;
                    fragment.templateAdapter.notifyDataSetChanged();
                } else {
                    fragment.templateAdapter.templates = fragment.templates;
                    fragment.templateAdapter.isFirstTopic = false;
                    fragment.templateAdapter.notifyDataSetChanged();
                }
                // The last template's seq becomes the next page cursor; for templates with seq 4,
                // 7, 9 it becomes 9.
                fragment.lastTemplateSeq = fragment.templates.get(fragment.templates.size() - 1).getSeq();
            }

            // Set to true when the server reports no next page.
            fragment.reachedEnd = !templateListResponse.getData().getHasNext();
        }
    }
}
