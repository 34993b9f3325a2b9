/*
 * Retrofit callback for the discover screen's user request. A successful body's data is stored on
 * the fragment, handed to the adapter, and section 3 is refreshed. The base ApiCallback handling
 * runs first, and responses that arrive after the fragment is detached go no further.
 */
package app.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.DiscoverUserResponse;
import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class DiscoverUserCallback extends ApiCallback<DiscoverUserResponse> {
    public final DiscoverFragment fragment;

    public DiscoverUserCallback(DiscoverFragment discoverFragment, Context context, Call<DiscoverUserResponse> call) {
        super(context, call);
        fragment = discoverFragment;
    }

    @Override
    public final void onFailure(Call<DiscoverUserResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<DiscoverUserResponse> call, Response<DiscoverUserResponse> response) {
        super.onResponse(call, response);

        if (!FragmentUtils.isAttached(fragment)) {
            return;
        }

        final DiscoverUserResponse userResponse = response.body();
        // A null body or an error status leaves the previous discoverUser on both the fragment and
        // the adapter.
        if (userResponse != null && response.isSuccessful()) {
            fragment.discoverUser = userResponse.getData();
            fragment.discoverAdapter.discoverUser = fragment.discoverUser;
            fragment.discoverAdapter.refreshSection(3);
        }
    }
}
