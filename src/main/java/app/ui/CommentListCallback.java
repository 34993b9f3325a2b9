/*
 * Handles one page of top-level comments for CommentDialog2. It drops the adapter's last item,
 * appends the new comments to the dialog's list and rebuilds the adapter rows. It then records the
 * last comment's seq as the cursor for the next page. Both handlers clear commentAdapter.loading,
 * but only while the dialog is showing.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentListResponse;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class CommentListCallback extends ApiCallback<CommentListResponse> {
    public final CommentDialog2 dialog;

    public CommentListCallback(final CommentDialog2 dialog, final Context context, final Call call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public final void b(final Call<CommentListResponse> call, final Throwable t) {
        // Once the dialog is hidden, nothing is touched, including the loading flag.
        if (!dialog.isShowing()) return;
        dialog.commentAdapter.loading = false;
    }

    @Override
    public final void c(final Call<CommentListResponse> call, final Response<CommentListResponse> response) {
        super.c(call, response);

        if (!dialog.isShowing()) return;

        if (response.body() != null && response.isSuccessful()) {
            CommentListResponse body = response.body();

            List<Comment> comments = body.getData().getComments();
            // initialized takes the hasNext value, so it becomes false after the last page.
            dialog.commentAdapter.initialized = body.getData().getHasNext();
            dialog.commentAdapter.items.remove(dialog.commentAdapter.items.size() - 1);
            // After the removal, the size equals the removed index: with 5 items, index 4 is
            // removed, the size becomes 4 and notifyItemRemoved(4) is sent.
            dialog.commentAdapter.notifyItemRemoved(dialog.commentAdapter.items.size());

            if (comments.size() != 0) {
                dialog.binding.noneText.setVisibility(View.INVISIBLE);
                dialog.binding.recyclerView.setVisibility(View.VISIBLE);
                dialog.comments.addAll(comments);
                dialog.commentAdapter.comments = dialog.comments;
                dialog.commentAdapter.rebuildItems();
                dialog.commentAdapter.notifyDataSetChanged();
                // After addAll, the last element of the accumulated list is the last comment of
                // this page, and its seq becomes the next cursor.
                dialog.lastCommentSeq = dialog.comments.get(dialog.comments.size() - 1).getSeq();
            }
        }

        dialog.commentAdapter.loading = false;
    }
}
