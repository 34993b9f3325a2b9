package app.ui;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

import xc.b_2;

/**
 * Requests further templates of the selected topic when the base listener calls onLoadMore.
 */
public final class TemplatesScrollListener extends EndlessStaggeredScrollListener {
    public final TemplatesFragment fragment;

    public TemplatesScrollListener(TemplatesFragment fragment, WrapContentStaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        TemplatesFragment fragment = this.fragment;
        // Nothing is requested once reachedEnd is set. Otherwise the next page continues after
        // lastTemplateSeq.
        if (!fragment.reachedEnd) {
            b_2<TemplateListResponse> apiCall = RetrofitClient.getInstance(fragment.T()).createApi().getTemplates(fragment.selectedTopic.getSeq(), fragment.lastTemplateSeq);
            apiCall.m(new TemplatesCallback(fragment,
                    fragment.T(),
                    apiCall));
        }
    }
}
