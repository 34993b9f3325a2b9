package app.ui;

import android.content.Context;
import android.widget.Toast;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;

import xc.a0_2;
import xc.b_2;

public final class UnblockUserCallback extends ApiCallback<StatusResponse> {

    public final BlockUserDialog dialog;

    public UnblockUserCallback(BlockUserDialog dialog,
                               Context context,
                               b_2<StatusResponse> call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public void b(b_2<StatusResponse> call, Throwable t) {
        // Does not call super.b. The toast shows only while the fragment is alive.
        if (!FragmentUtils.isFragmentAlive(dialog.fragment)) return;

        Toast.makeText(dialog.getContext(),
                dialog.getContext().getString(R.string.error_toast_message),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void c(b_2<StatusResponse> call, a0_2<StatusResponse> response) {
        // Base handling runs first, and the rest is skipped once the fragment is gone.
        super.c(call, response);

        if (!FragmentUtils.isFragmentAlive(dialog.fragment)) return;

        if (response.b != null && response.a()) {
            // dialog.fragment must be a ProfileFragment. After unblocking, the profile is
            // refetched, its feeds reloaded and the menu shown again.
            dialog.dismiss();

            ((ProfileFragment) dialog.fragment).fetchUser();
            ((ProfileFragment) dialog.fragment).setBlockedState(false);
            ((ProfileFragment) dialog.fragment).refreshFeeds();
            ((ProfileFragment) dialog.fragment).showProfileMenu();
        }
    }

}
