/*
 * Handles the reply to posting a reply under a comment in CommentDialog2. A successful reply with
 * a body adds the new sub-comment under the comment being answered, clears the input, updates the
 * counts and resets the reply target. The error toast and the success updates both happen only
 * while the dialog is showing.
 */
package app.ui;

import android.content.Context;
import android.widget.EditText;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;

import app.databinding.CommentDialogBinding;
import app.feed.ui.CommentAdapter;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class SubCommentCallback extends ApiCallback<SubCommentResponse> {
  public final CommentDialog2 commentDialog;

  public SubCommentCallback(CommentDialog2 commentDialog, Context context, Call<SubCommentResponse> apiCall) {
    super(context, apiCall);
    this.commentDialog = commentDialog;
  }

  @Override
  public final void b(Call<SubCommentResponse> apiCall, Throwable t) {
    // super runs before the showing check, so it runs even after the dialog has closed.
    super.b(apiCall, t);
    if (commentDialog.isShowing()) {
      FragmentUtils.makeToast(context, context.getString(R.string.error_toast_message)).show();
    }
  }

  @Override
  public final void c(Call<SubCommentResponse> apiCall, Response<SubCommentResponse> apiResponse2) {
    super.c(apiCall, apiResponse2);
    CommentDialog2 commentDialog = this.commentDialog;

    if (!commentDialog.isShowing()) {
      return;
    }

    SubCommentResponse subCommentResponse = apiResponse2.body();
    if (subCommentResponse != null && apiResponse2.isSuccessful()) {
      SubComment subComment = subCommentResponse.getData().getSubComment();
      CommentAdapter commentAdapter = commentDialog.commentAdapter;

      // The adapter places the sub-comment under replyComment, which must still be set at this
      // point.
      commentAdapter.addSubComment(commentDialog.replyComment, subComment);

      CommentDialogBinding commentDialogBinding = commentDialog.binding;
      ((EditText) commentDialogBinding.editText).getText().clear();
      // replyComment is passed here and to addSubComment before resetReplyTarget runs, so this
      // order must be kept.
      commentDialog.updateCommentCount(false, true, commentDialog.replyComment);
      commentDialog.resetReplyTarget();
    }
  }
}
