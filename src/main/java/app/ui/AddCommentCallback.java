/*
 * Handles the reply to a request that posts a comment from CommentDialog2. A successful reply with
 * a body puts the new comment at the head of the dialog's list, refreshes the adapter, shows the
 * list and clears the input box. Both overrides leave the screen untouched once the dialog is no
 * longer showing.
 */
package app.ui;

import android.view.View;
import android.content.Context;
import android.widget.EditText;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentResponse;

import java.util.ArrayList;

import app.databinding.CommentDialogBinding;
import app.feed.ui.CommentAdapter;
import app.remote.ApiCallback;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class AddCommentCallback extends ApiCallback<CommentResponse> {
  public final CommentDialog2 commentDialog;

  public AddCommentCallback(CommentDialog2 commentDialog, Context context, Call<CommentResponse> apiCall) {
    super(context, apiCall);
    this.commentDialog = commentDialog;
  }

  @Override
  public final void b(Call<CommentResponse> apiCall, Throwable th) {
    // The error toast appears only while the dialog is showing, so a closed dialog gets no
    // message.
    if (commentDialog.isShowing()) {
      FragmentUtils.makeToast(context, context.getString(R.string.error_toast_message)).show();
    }
  }

  @Override
  public final void c(Call<CommentResponse> apiCall, Response<CommentResponse> apiResponse2) {
    // super runs before the showing check, so it runs even after the dialog has closed.
    super.c(apiCall, apiResponse2);
    CommentDialog2 commentDialog = this.commentDialog;
    if (!commentDialog.isShowing()) {
      return;
    }
    CommentResponse commentResponse = apiResponse2.body();
    if (commentResponse != null && apiResponse2.isSuccessful()) {

      CommentDialogBinding commentDialogBinding = commentDialog.binding;
      // INVISIBLE keeps the empty-state text's space. The list is shown because it now
      // holds at least one comment.
      commentDialogBinding.noneText.setVisibility(View.INVISIBLE);
      commentDialogBinding.recyclerView.setVisibility(View.VISIBLE);
      ((EditText) commentDialogBinding.editText).getText().clear();
      Comment comment = commentResponse.getData().getComment();
      ArrayList<Comment> list = commentDialog.comments;
      // Index 0 puts the new comment at the head, so it is drawn first.
      list.add(0, comment);
      CommentAdapter commentAdapter = commentDialog.commentAdapter;
      commentAdapter.comments = list;
      commentAdapter.rebuildItems();
      commentAdapter.notifyDataSetChanged();
      // lastCommentSeq comes from the last element, not from the new one. With seqs [12, 9],
      // adding 15 gives [15, 12, 9] and it stays 9. Only when the list was empty does it become
      // the new comment's seq.
      commentDialog.lastCommentSeq = list.get(list.size() - 1).getSeq();
      commentDialog.commentAdapter.loading = false;
      commentDialog.updateCommentCount(true, true, null);
    }
  }
}
