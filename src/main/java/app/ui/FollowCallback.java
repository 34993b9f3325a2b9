/*
 * Handles the reply to a follow request sent by FollowToggleClickListener. After the base
 * handling, a successful reply with a body, while the fragment is active, marks host.user as
 * followed and rebinds the user view. It then tells the MainActivity host through onFollowChanged.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.activity.MainActivity;
import retrofit2.Response;
import retrofit2.Call;

public final class FollowCallback extends ApiCallback<StatusResponse> {
    public final RecommendUserFragment host;

    public FollowCallback(RecommendUserFragment host, Context context, Call<StatusResponse> apiCall) {
        super(context, apiCall);
        this.host = host;
    }

    @Override
    public final void b(final Call<StatusResponse> call, final Throwable t) {

    }

    @Override
    public final void c(final Call<StatusResponse> call, final Response<StatusResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isFragmentActive(host)){
            return;
        }
        if (response.body() == null || !response.isSuccessful()) {
            return;
        }

        host.user.setDoIFollow(true);
        if (FragmentUtils.isFragmentActive(host)) {
            host.bindUser();
        }

        // getActivity returns null once the fragment is detached, and the cast assumes the host is
        // a MainActivity.
        if (host.getActivity() != null) {
            if (FragmentUtils.isActivityActive(host.getActivity())) {
                ((MainActivity) host.getActivity()).onFollowChanged();
            }
        }
    }
}
