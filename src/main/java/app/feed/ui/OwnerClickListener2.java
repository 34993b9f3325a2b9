/*
 * Opens the profile of a sub-comment's owner when tapped, first closing the comment dialog and
 * then asking the dialog's feed detail fragment to navigate.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import app.ui.CommentDialog2;
import app.ui.FeedDetailFragment;

public final class OwnerClickListener2 implements View.OnClickListener {

    public final CommentAdapter.SubCommentViewHolder holder;

    public OwnerClickListener2(CommentAdapter.SubCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The casts require the dialog to be a CommentDialog2 whose fragment is a
        // FeedDetailFragment; anything else throws ClassCastException.
        CommentDialog2 dialog = (CommentDialog2) holder.adapter.dialog;
        User owner = holder.subComment.getOwner();
        dialog.dismiss();
        ((FeedDetailFragment) dialog.fragment).navigateToProfile(owner);
    }

}
