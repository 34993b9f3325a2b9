/*
 * Appends the templates from a successful reply to DiscoverAssetFragment's related-template list
 * and refreshes its adapter. Replies that arrive after the fragment fails
 * FragmentUtils.isFragmentValid are dropped, and b only delegates to the base class.
 */
package app.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverAssetFragment;

import java.util.ArrayList;

import app.feed.ui.TemplateAdapter2;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class TemplateListCallback extends ApiCallback<TemplateListResponse> {
    public final DiscoverAssetFragment fragment;

    public TemplateListCallback(DiscoverAssetFragment discoverAssetFragment, Context context, Call<TemplateListResponse> apiCall) {
        super(context, apiCall);
        this.fragment = discoverAssetFragment;
    }

    @Override
    public final void b(Call<TemplateListResponse> call, Throwable t)  {
        super.b(call, t);
    }

    @Override
    public final void c(Call<TemplateListResponse> call, Response<TemplateListResponse> response) {
        super.c(call, response);
        int i = DiscoverAssetFragment.INITIAL_VALUE;
        DiscoverAssetFragment fragment = this.fragment;
        fragment.getClass();
        // super has already run at this point; only the fragment update is skipped.
        if (!FragmentUtils.isFragmentValid(fragment)) {
            return;
        }

        TemplateListResponse templateListResponse = response.body();
        if (templateListResponse != null && response.isSuccessful()) {
            ArrayList templates = fragment.relatedTemplates;
            // The list is never cleared here, so each successful reply adds to what is there: two
            // replies of 10 templates leave 20.
            templates.addAll(templateListResponse.getData().getTemplates());
            TemplateAdapter2 adapter = fragment.relatedTemplateAdapter;
            // The adapter is given the same list object and then told to redraw every item.
            adapter.templates = templates;
            adapter.notifyDataSetChanged();
        }
    }
}
