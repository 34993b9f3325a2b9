/*
 * Loads the next page of new templates for TemplateListFragment when the endless staggered-grid
 * listener asks for more. The request starts from the fragment's lastSeq, and
 * TemplateListCallback2 handles the reply.
 */
package app.ui;

import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.ui.fragment.TemplateListFragment;
import com.torvovio.line.android.contents.ui.view.WrapContentStaggeredGridLayoutManager;

import app.editor.EndlessStaggeredScrollListener;
import app.remote.RetrofitClient;
import retrofit2.Call;

public final class TemplateEndlessScrollListener extends EndlessStaggeredScrollListener {
    public final TemplateListFragment fragment;

    public TemplateEndlessScrollListener(TemplateListFragment templateListFragment, WrapContentStaggeredGridLayoutManager wrapContentStaggeredGridLayoutManager) {
        super(wrapContentStaggeredGridLayoutManager);
        this.fragment = templateListFragment;
    }

    @Override // app.editor.EndlessStaggeredScrollListener
    public final void onLoadMore() {
        TemplateListFragment fragment = this.fragment;
        // No request is sent while loadingMore is set. This method only reads the flag, so
        // duplicate requests are held back only by whatever sets and clears it.
        if (!fragment.loadingMore) {
            Call<TemplateListResponse> apiCall = RetrofitClient.getInstance(fragment.requireContext()).createApi().getNewTemplatesPaged(fragment.lastSeq, 1);
            apiCall.enqueue(new TemplateListCallback2(fragment, fragment.requireContext(), apiCall));
        }
    }
}
