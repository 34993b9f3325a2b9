/*
 * Handles the result of a request made from UnblockUserDialog for one user. On a successful
 * response with a body, it closes that dialog, removes the user from BlockedUserActivity's list,
 * refreshes the list adapter and shows a full-screen BlockDoneDialog. The b override shows an
 * error toast instead. Both paths first check that the dialog's activity is still alive.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.AssetListHelper;

import app.feed.ui.BlockedUserAdapter;
import app.remote.ApiCallback;
import app.util.FragmentUtils;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;

import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

public final class BlockUserCallback extends ApiCallback<StatusResponse> {

    public final UnblockUserDialog dialog;
    public final User user;

    public BlockUserCallback(
        UnblockUserDialog dialog,
        Context context,
        Call<StatusResponse> call,
        User unblockedUser
    ) {
        super(context, call);
        this.dialog = dialog;
        this.user = unblockedUser;
    }

    @Override
    public void b(Call<StatusResponse> call, Throwable t) {
        if (!FragmentUtils.isActivityAlive(dialog.activity)) return;
        Toast.makeText(
            dialog.getContext(),
            dialog.getContext().getString(R.string.error_toast_message),
            Toast.LENGTH_SHORT
        ).show();
    }

    @Override
    public void c(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.c(call, response);
        if (!FragmentUtils.isActivityAlive(dialog.activity)) return;
        StatusResponse statusResponse = response.body();
        if (statusResponse == null || !response.isSuccessful()) return;

        dialog.dismiss();

        // The cast assumes the dialog was opened from BlockedUserActivity; any other host activity
        // throws ClassCastException.
        BlockedUserActivity activity = (BlockedUserActivity) dialog.activity;
        ArrayList<User> users = activity.blockedUsers;
        // ArrayList.remove(Object) matches with equals and drops only the first match. If no
        // element matches, the list is unchanged.
        users.remove(user);

        BlockedUserAdapter adapter = activity.blockedUserAdapter;
        // The adapter gets the same list instance and is fully redrawn, because the removed row's
        // position is not tracked here.
        adapter.users = users;
        adapter.notifyDataSetChanged();

        Dialog doneDialog = new BlockDoneDialog(activity, user);
        doneDialog.show();
        // Once the dialog is shown, its window attributes are copied, then width and height are
        // forced to MATCH_PARENT so the done dialog fills the screen.
        WindowManager.LayoutParams params = AssetListHelper.windowParams(0, doneDialog.getWindow());
        params.copyFrom(doneDialog.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        doneDialog.getWindow().setAttributes(params);
    }
}
