/*
 * Handles a tap on a user inside the comment dialog. It dismisses the CommentDialog2 held by the
 * adapter, then has that dialog's FeedDetailFragment open the comment owner's profile.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import app.ui.CommentDialog;
import app.ui.CommentDialog2;
import app.ui.FeedDetailFragment;

public final class DialogUserClickListener implements android.view.View.OnClickListener {

    public final CommentAdapter.CommentViewHolder holder;

    public DialogUserClickListener(CommentAdapter.CommentViewHolder holder) {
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
