/*
 * Handles the reply to a status request sent from a comment options dialog. After the base
 * callback runs, a successful reply with a body reloads the parent comment dialog's comments,
 * updates its comment count and has the feed detail screen show that a comment was deleted.
 * Failures go only through the base handling.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;
import retrofit2.Response;

public final class ActionStatusCallback extends ApiCallback<StatusResponse> {
    public final CommentMoreDialog dialog;

    public ActionStatusCallback(CommentMoreDialog dialog, Context context, Call call) {
        super(context, call);
        this.dialog = dialog;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable ex) {
        super.onFailure(call, ex);

    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);

        StatusResponse statusResponse = response.body();
        if (statusResponse != null && response.isSuccessful()) {

            CommentMoreDialog dialog = this.dialog;

            // These casts require the options dialog's parent to be a CommentDialog2 and its
            // fragment a FeedDetailFragment; any other type throws ClassCastException here.
            CommentDialog2 parent = ((CommentDialog2) dialog.parentDialog);
            parent.loadComments();

            ((CommentDialog2) dialog.parentDialog).updateCommentCount(true, false, null);
            ((FeedDetailFragment) dialog.fragment).showCommentDeleteSuccess();
        }
    }
}
