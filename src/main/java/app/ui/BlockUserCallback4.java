/*
 * Network callback for a block-user request started from the block dialog on a profile screen. A
 * successful response with a body closes the dialog and marks the shown user as blocked locally.
 * It then has the profile fragment reload the user, switch to its blocked state and refresh its
 * feeds. A failure only shows the error toast, and both paths do nothing once the dialog's
 * fragment is no longer alive.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class BlockUserCallback4 extends ApiCallback<StatusResponse> {

    public final BlockUserDialog owner;
    public final User user;

    public BlockUserCallback4(BlockUserDialog owner, Context context, Call<StatusResponse> call, User user) {
        super(context, call);
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void b(Call<StatusResponse> call, Throwable t) {
        if (FragmentUtils.isFragmentAlive(owner.fragment)) {
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The base handling runs before the liveness check, so it happens even when the screen is
        // already gone.
        super.c(call, response);
        if (FragmentUtils.isFragmentAlive(owner.fragment)) {
            if (response.body() != null && response.isSuccessful()) {
                // The dialog is dismissed and the local flag set before the fragment calls below;
                // each cast assumes the dialog was opened from a ProfileFragment.
                owner.dismiss();
                user.setDoIBlock(true);

                ((ProfileFragment) owner.fragment).fetchUser();
                ((ProfileFragment) owner.fragment).setBlockedState(true);
                ((ProfileFragment) owner.fragment).refreshFeeds();
            }
        }
    }

}
