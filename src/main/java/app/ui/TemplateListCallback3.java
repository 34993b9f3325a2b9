package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;
import xc.a0_2;
import xc.b_2;

public final class TemplateListCallback3 extends ApiCallback<TemplateListResponse> {
    public final DiscoverFragment fragment;

    public TemplateListCallback3(DiscoverFragment fragment, Context context, b_2<TemplateListResponse> ac) {
        super(context, ac);
        this.fragment = fragment;
    }

    @Override
    public void b(b_2<TemplateListResponse> ac, Throwable t) {
        super.b(ac, t);
    }

    @Override
    public void c(b_2<TemplateListResponse> ac, a0_2<TemplateListResponse> res) {
        super.c(ac, res);
        // super.c always runs first; the fragment is only touched if it is still alive.
        if (!FragmentUtils.isAlive(this.fragment))
            return;

        TemplateListResponse sr = res.b;

        // A null body or unsuccessful response leaves the list unchanged.
        if (sr != null && res.a()) {
            // Appends to the existing list rather than replacing it, and the adapter is then given
            // that same list instance.
            this.fragment.templateList.addAll(sr.getData().getTemplates());
            this.fragment.discoverAdapter.templates = this.fragment.templateList;
            this.fragment.discoverAdapter.g(4);
        }
    }
}
