/*
 * Opens the profile of a reply's author. The owner is read from the holder before the comment
 * dialog is dismissed, and the dialog's FeedDetailFragment is then asked to navigate to that
 * user's profile.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.User;

import app.ui.CommentDialog2;
import app.ui.FeedDetailFragment;

public final class OwnerClickListener implements View.OnClickListener {
    public final CommentAdapter.SubCommentViewHolder holder;

    public OwnerClickListener(CommentAdapter.SubCommentViewHolder feedCardHolder) {
        this.holder = feedCardHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CommentDialog2 commentDialog2 = (CommentDialog2) this.holder.outer.dialog;
        User owner = this.holder.subComment.getOwner();
        commentDialog2.dismiss();
        ((FeedDetailFragment) commentDialog2.fragment).navigateToProfile(owner);
    }
}
