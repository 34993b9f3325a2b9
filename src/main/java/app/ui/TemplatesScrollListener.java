/*
 * Fetches the next page of template feeds when the staggered grid nears its end. It uses the
 * selected topic and lastTemplateSeq as the cursor, and TemplatesCallback handles the response.
 */
package app.ui;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplatesFragment;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

import retrofit2.Call;

public final class TemplatesScrollListener extends EndlessStaggeredScrollListener {
    public final TemplatesFragment fragment;

    public TemplatesScrollListener(TemplatesFragment fragment, WrapContentStaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        TemplatesFragment fragment = this.fragment;
        // reachedEnd stops further requests; selectedTopic must be non-null here, since its seq is
        // read for the request.
        if (!fragment.reachedEnd) {
            Call<TemplateListResponse> apiCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getTemplateFeeds(fragment.selectedTopic.getSeq(), fragment.lastTemplateSeq);
            apiCall.enqueue(new TemplatesCallback(fragment,
                    fragment.requireContext(),
                    apiCall));
        }
    }
}
