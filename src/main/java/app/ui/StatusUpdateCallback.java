/*
 * After a successful status request started from the comment more-options dialog, this reloads the
 * parent comment dialog's comments, updates its count and shows the delete success message on the
 * feed detail screen.
 */
package app.ui;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Response;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.StatusResponse;

public final class StatusUpdateCallback extends ApiCallback<StatusResponse> {
    public final CommentMoreDialog owner;

    public StatusUpdateCallback(CommentMoreDialog owner, Context context, Call<StatusResponse> call) {
        super(context, call);
        this.owner = owner;
    }

    @Override
    public final void onFailure(Call<StatusResponse> call, Throwable t) {
        super.onFailure(call, t);
    }

    @Override
    public final void onResponse(Call<StatusResponse> call, Response<StatusResponse> response) {
        super.onResponse(call, response);

        // The casts require the parent dialog to be a CommentDialog2 and the fragment a
        // FeedDetailFragment. A null body or an error status does nothing beyond the base
        // handling.
        if (response.body() != null && response.isSuccessful()) {
            ((CommentDialog2) owner.parentDialog).loadComments();
            ((CommentDialog2) owner.parentDialog).updateCommentCount(false, false, null);
            ((FeedDetailFragment) owner.fragment).showCommentDeleteSuccess();
        }
    }
}
