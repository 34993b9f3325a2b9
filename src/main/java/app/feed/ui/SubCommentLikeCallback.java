/*
 * ApiCallback for the request that likes a sub-comment. On a successful response with a body,
 * while the comment dialog is still showing, it marks the sub-comment as liked and passes it to
 * CommentAdapter.removeSubComment.
 */
package app.feed.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;

import app.remote.ApiCallback;

public final class SubCommentLikeCallback extends ApiCallback<StatusResponse> {
    public final CommentAdapter owner;
    public final SubComment comment;

    public SubCommentLikeCallback(CommentAdapter commentAdapter, Context context, Call apiCall, SubComment subComment) {
        super(context, apiCall);
        this.owner = commentAdapter;
        this.comment = subComment;
    }

    /**
     * The empty body means a failed call leaves the sub-comment's like flag unchanged.
     */
    @Override // app.remote.ApiCallback
    public final void onFailure(Call<StatusResponse> apiCall, Throwable throwable) {
    }

    @Override // app.remote.ApiCallback
    public final void onResponse(Call<StatusResponse> apiCall, Response<StatusResponse> apiResponse2) {
        // Runs ApiCallback's own response handling before any local change.
        super.onResponse(apiCall, apiResponse2);
        CommentAdapter commentAdapter = this.owner;
        // All three conditions must hold: the dialog still open, a body present and a 2xx status.
        // Otherwise the sub-comment keeps its old state.
        if (commentAdapter.dialog.isShowing() && apiResponse2.body() != null && apiResponse2.isSuccessful()) {
            SubComment subComment = this.comment;
            subComment.setDoILike(true);
            if (commentAdapter.dialog.isShowing()) {
                CommentAdapter.removeSubComment(commentAdapter, subComment);
            }
        }
    }
}
