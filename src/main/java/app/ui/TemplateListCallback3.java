/*
 * Appends templates from a successful template-list response to DiscoverFragment's templateList
 * and refreshes one adapter item. Nothing happens when FragmentUtils.isAlive is false for the
 * fragment, when the body is null, or when the response is unsuccessful.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import retrofit2.Response;
import retrofit2.Call;

public final class TemplateListCallback3 extends ApiCallback<TemplateListResponse> {
    public final DiscoverFragment fragment;

    public TemplateListCallback3(DiscoverFragment fragment, Context context, Call<TemplateListResponse> ac) {
        super(context, ac);
        this.fragment = fragment;
    }

    @Override
    public void b(Call<TemplateListResponse> ac, Throwable t) {
        super.b(ac, t);
    }

    @Override
    public void c(Call<TemplateListResponse> ac, Response<TemplateListResponse> res) {
        super.c(ac, res);
        if (!FragmentUtils.isAlive(this.fragment))
            return;

        TemplateListResponse sr = res.body();

        if (sr != null && res.isSuccessful()) {
            // addAll appends without clearing, so each successful response adds to what earlier
            // ones loaded. The adapter is then pointed at that same list, and only position 4 is
            // redrawn.
            this.fragment.templateList.addAll(sr.getData().getTemplates());
            this.fragment.discoverAdapter.templates = this.fragment.templateList;
            this.fragment.discoverAdapter.notifyItemChanged(4);
        }
    }
}
