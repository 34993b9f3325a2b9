/*
 * Toggles the block state of the user shown in a BlockUserDialog when its view is clicked. The
 * dialog's user decides the direction: when doIBlock is true an unblock request is sent, otherwise
 * an analytics event is logged and a block request is sent. Both requests carry the same one-entry
 * body keyed "userSeq" and are enqueued asynchronously, so the matching callback handles the
 * result later.
 */
package app.ui;

import android.view.View;

import app.remote.RetrofitClient;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import retrofit2.Call;

import java.util.HashMap;

public final class BlockUserClickListener implements View.OnClickListener {
    public final BlockUserDialog fragment;

    public BlockUserClickListener(BlockUserDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the block path logs click_profile_block; unblocking sends no event, and only
        // BlockUserCallback4 also receives the user.
        if (this.fragment.user.doIBlock()) {
            User user = this.fragment.user;
            HashMap<String, Integer> body = new HashMap<>();
            body.put("userSeq", user.getSeq());

            Call<StatusResponse> ac = RetrofitClient.getInstance(this.fragment.getContext()).createApi().unblockUser(body);
            ac.enqueue(new UnblockUserCallback(this.fragment, this.fragment.getContext(), ac));
        } else {
            ComponentHolder.getInstance(this.fragment.getContext()).logEvent("click_profile_block");
            User user = this.fragment.user;
            HashMap<String, Integer> body = new HashMap<>();
            body.put("userSeq", user.getSeq());

            Call<StatusResponse> ac = RetrofitClient.getInstance(this.fragment.getContext()).createApi().blockUser(body);
            ac.enqueue(new BlockUserCallback4(this.fragment, this.fragment.getContext(), ac, user));
        }
    }
}
