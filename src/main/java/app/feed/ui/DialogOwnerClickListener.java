/*
 * Opens the comment owner's profile from inside the comment dialog. It casts the adapter's dialog
 * to CommentDialog2, dismisses it, then asks the dialog's FeedDetailFragment to navigate to that
 * owner.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import app.ui.CommentDialog;
import app.ui.CommentDialog2;
import app.ui.FeedDetailFragment;

public final class DialogOwnerClickListener implements android.view.View.OnClickListener {

    public final CommentAdapter.CommentViewHolder holder;

    public DialogOwnerClickListener(CommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        CommentDialog2 dialog = (CommentDialog2) holder.adapter.dialog;
        User owner = holder.comment.getOwner();
        dialog.dismiss();
        ((FeedDetailFragment) dialog.fragment).navigateToProfile(owner);
    }
}
