/*
 * Opens an unblock dialog for the user bound to a blocked-user row, then widens that dialog to the
 * full window width.
 */
package app.feed.ui;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import com.torvovio.line.android.contents.model.User;
import com.torvovio.line.android.contents.ui.activity.BlockedUserActivity;

import app.ui.UnblockUserDialog;

public final class BlockedUserClickListener implements View.OnClickListener {

    public final BlockedUserAdapter.BlockedUserViewHolder holder;

    public BlockedUserClickListener(BlockedUserAdapter.BlockedUserViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final BlockedUserActivity activity = (BlockedUserActivity) this.holder.adapter.activity;
        final User user = this.holder.user;
        final Dialog dialog = new UnblockUserDialog(activity, user);
        // The width is changed only after show(), working on a copy of the window's current
        // attributes.
        dialog.show();
        // copyFrom then copies the window's own attributes into these params, so afterwards only
        // the width set below differs from what the window already had.
        final WindowManager.LayoutParams params = androidx.fragment.app.AssetListHelper.windowParams(0, dialog.getWindow());
        params.copyFrom(dialog.getWindow().getAttributes());
        // Only the width is overridden; the height stays as copied from the window.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);
    }
}
