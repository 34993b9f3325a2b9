package app.ui;

import android.content.Context;
import android.widget.EditText;

import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;

import app.databinding.CommentDialogBinding;
import app.feed.ui.CommentAdapter;
import app.remote.ApiCallback;
import xc.a0_2;
import xc.b_2;

/**
 * Adds a posted reply under its parent comment. Nothing happens once the dialog is no longer
 * showing.
 */
public final class SubCommentCallback extends ApiCallback<SubCommentResponse> {
  public final CommentDialog2 commentDialog;

  public SubCommentCallback(CommentDialog2 commentDialog, Context context, b_2<SubCommentResponse> apiCall) {
    super(context, apiCall);
    this.commentDialog = commentDialog;
  }

  @Override
  public final void b(b_2<SubCommentResponse> apiCall, Throwable t) {

  }

  @Override
  public final void c(b_2<SubCommentResponse> apiCall, a0_2<SubCommentResponse> apiResponse2) {
    super.c(apiCall, apiResponse2);
    CommentDialog2 commentDialog = this.commentDialog;

    if (!commentDialog.isShowing()) {
      return;
    }

    SubCommentResponse subCommentResponse = (SubCommentResponse) apiResponse2.b;
    if (subCommentResponse != null && apiResponse2.a()) {
      SubComment subComment = subCommentResponse.getData().getSubComment();
      CommentAdapter commentAdapter = commentDialog.commentAdapter;

      // Reads replyComment before resetReplyTarget runs below.
      commentAdapter.addSubComment(commentDialog.replyComment, subComment);

      CommentDialogBinding commentDialogBinding = commentDialog.binding;
      ((EditText) commentDialogBinding.editText).getText().clear();
      commentDialog.resetReplyTarget();
      commentDialog.updateCommentCount(false, true, commentDialog.replyComment);
    }
  }
}
