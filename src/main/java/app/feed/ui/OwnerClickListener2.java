package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import app.ui.CommentHost;
import app.ui.CommentsDialog;

/**
 * Closes the comments dialog, then asks its host to open the profile of the sub-comment's owner.
 */
public final class OwnerClickListener2 implements View.OnClickListener {

    public final CommentAdapter.SubCommentViewHolder holder;

    public OwnerClickListener2(CommentAdapter.SubCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommentsDialog dialog = (CommentsDialog) holder.adapter.dialog;
        User owner = holder.subComment.getOwner();
        dialog.dismiss();
        ((CommentHost) dialog.host).openUserProfile(owner);
    }

}
