/*
 * Click handler on the unblock dialog that sends an unblock request for the dialog's user.
 */
package app.ui;

import android.view.View;

import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;

import java.util.HashMap;

public final class FollowClickListener implements View.OnClickListener {
    public final UnblockUserDialog fragment;

    public FollowClickListener(UnblockUserDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final User user = fragment.user;

        HashMap<String, Integer> params = new HashMap<>();
        // The server receives the user's seq under the key "userSeq".
        params.put("userSeq", user.getSeq());

        retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(fragment.getContext()).createApi().unblockUser(params);
        // BlockUserCallback is given the dialog, its context and the same user object that was
        // sent.
        call.enqueue(new BlockUserCallback(fragment, fragment.context, call, user));
    }
}
