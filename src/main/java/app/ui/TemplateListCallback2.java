/*
 * Receives one page of templates for TemplateListFragment. A successful reply with a body appends
 * the templates, points the adapter at the combined list with isFirstTopic cleared and records the
 * last template's seq. It also sets loadingMore to true when the server reports no next page. The
 * failure path only delegates to super.b.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.model.Template;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplateListFragment;

import java.util.List;

import retrofit2.Response;
import retrofit2.Call;

public final class TemplateListCallback2 extends ApiCallback<TemplateListResponse> {
    public final TemplateListFragment fragment;

    public TemplateListCallback2(TemplateListFragment templateListFragment, Context context, Call apiCall) {
        super(context, apiCall);
        this.fragment = templateListFragment;
    }

    @Override
    public final void b(Call<TemplateListResponse> apiCall, Throwable t) {
        super.b(apiCall, t);
    }

    @Override
    public final void c(Call<TemplateListResponse> apiCall, Response<TemplateListResponse> response) {
        super.c(apiCall, response);
        TemplateListFragment templateListFragment = this.fragment;
        // Checked after super.c, so the base call runs even when the fragment is gone.
        if (!FragmentUtils.isAdded(templateListFragment)) {
            return;
        }
        TemplateListResponse body = response.body();
        if (body != null && response.isSuccessful()) {
            List<Template> templates = body.getData().getTemplates();
            // An empty page leaves the list, adapter and lastSeq unchanged, but loadingMore is
            // still updated.
            if (templates.size() > 0) {
                this.fragment.templates.addAll(templates);
                this.fragment.adapter.templates = this.fragment.templates;
                this.fragment.adapter.isFirstTopic = false;
                this.fragment.adapter.notifyDataSetChanged();
                TemplateListFragment templateListFragment2 = this.fragment;
                // Taken from the whole list: with 15 templates held and 5 more arriving, lastSeq
                // comes from the 20th.
                templateListFragment2.lastSeq = templateListFragment2.templates.get(this.fragment.templates.size() - 1).getSeq();
            }
            // loadingMore holds the negation of hasNext, so hasNext false gives true.
            this.fragment.loadingMore = !body.getData().getHasNext();
        }
    }
}
