/*
 * Starts a reply to a sub-comment. Guests get the main dialog dismissed instead. Other users get
 * the dialog's reply target set to the sub-comment and its parent comment.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubComment;

import app.ui.CommentDialog2;

public final class ReplyClickListener implements View.OnClickListener {

  public final CommentAdapter.SubCommentViewHolder holder;

  public ReplyClickListener(CommentAdapter.SubCommentViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onClick(View view) {
    if (CommentAdapter.isGuest(holder.adapter)) {
      holder.adapter.dismissMainDialog();
      return;
    }

    CommentDialog2 dialog = (CommentDialog2) holder.adapter.dialog;
    SubComment subComment = holder.subComment;
    Comment parent = null;
    // Linear search for the type 0 item whose seq equals the sub-comment's parent seq. If none
    // matches, parent stays null and is passed as null.
    for (int i = 0; i < holder.adapter.items.size(); i++) {
      CommentAdapter.CommentItem item = holder.adapter.items.get(i);
      if (item != null && item.type == 0 && item.comment.getSeq() == subComment.getParentCommentSeq()) {
        parent = item.comment;
        break;
      }
    }
    dialog.setReplyTarget(parent, holder.subComment);
  }
}
