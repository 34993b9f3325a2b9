package app.feed.ui;

import android.content.Context;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.StatusResponse;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Handles the reply to a like request for one comment in the comment dialog. On success it marks
 * the comment as liked and passes it to the adapter's removeComment while the dialog is still
 * showing.
 */
public final class LikeCallback extends ApiCallback<StatusResponse> {

    public final CommentAdapter owner;
    public final Comment comment;

    public LikeCallback(CommentAdapter commentAdapter, Context context, Call<StatusResponse> apiCall, Comment comment) {
        super(context, apiCall);
        this.owner = commentAdapter;
        this.comment = comment;
    }

    /**
     * Failures are dropped without calling the base onFailure.
     */
    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);
        // Once the dialog is closed the reply is ignored, although the base handling has already
        // run.
        if (!this.owner.dialog.isShowing())
            return;
        if (response.body() != null && response.isSuccessful()) {
            // The flag is set only on a success code with a non-null body.
            this.comment.setDoILike(true);
            if (this.owner.dialog.isShowing())
                this.owner.removeComment(this.comment);
        }
    }
}
