/*
 * A long press on a sub-comment opens the dialog's comment options for it, with no parent comment
 * given.
 */
package app.feed.ui;

import android.view.View;

import app.ui.CommentDialog2;

public final class ReplyLongClickListener implements View.OnLongClickListener {

  public final CommentAdapter.SubCommentViewHolder holder;

  public ReplyLongClickListener(CommentAdapter.SubCommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onLongClick(View view) {
    ((CommentDialog2) holder.adapter.dialog).showCommentOptions(null, holder.subComment);
    // Returning false leaves the long press marked as not handled.
    return false;
  }
}
