/*
 * Handles the reply to an unblock-user request sent from the block dialog on a profile. A
 * successful reply with a body closes the dialog. It then has the profile fragment reload the
 * user, leave its blocked state, refresh its feeds and show its profile menu. A failure shows the
 * error toast, and both paths stop once the dialog's fragment is no longer alive.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import retrofit2.Response;
import retrofit2.Call;

public final class UnblockUserCallback extends ApiCallback<StatusResponse> {

    public final BlockUserDialog dialog;

    public UnblockUserCallback(BlockUserDialog dialog,
                               Context context,
                               Call<StatusResponse> call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public void b(Call<StatusResponse> call, Throwable t) {
        // The superclass failure handling is not called here, so only the toast is shown.
        if (!FragmentUtils.isFragmentAlive(dialog.fragment)) return;

        Toast.makeText(dialog.getContext(),
                dialog.getContext().getString(R.string.error_toast_message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        // The base handling runs before the liveness check.
        super.c(call, response);

        if (!FragmentUtils.isFragmentAlive(dialog.fragment)) return;

        if (response.body() != null && response.isSuccessful()) {
            // The dismiss comes first, and the fragment calls follow in order; each cast assumes
            // the dialog was opened from a ProfileFragment.
            dialog.dismiss();

            ((ProfileFragment) dialog.fragment).fetchUser();
            ((ProfileFragment) dialog.fragment).setBlockedState(false);
            ((ProfileFragment) dialog.fragment).refreshFeeds();
            ((ProfileFragment) dialog.fragment).showProfileMenu();
        }
    }

}
