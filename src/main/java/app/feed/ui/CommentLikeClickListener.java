/*
 * Toggles a like on a comment from its row. Guests only get the adapter's main dialog dismissed.
 * Signed-in users send a like or unlike request through the Retrofit API, and LikeCallback or
 * UnlikeCallback handles the response asynchronously with the adapter, context, call and comment.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.RetrofitClient;
import retrofit2.Call;

public final class CommentLikeClickListener implements android.view.View.OnClickListener {

    public final CommentAdapter.CommentViewHolder holder;

    public CommentLikeClickListener(CommentAdapter.CommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        boolean isGuest = CommentAdapter.isGuest(this.holder.adapter);
        if(isGuest) {
            this.holder.adapter.dismissMainDialog();
        } else {
            CommentAdapter adapter = this.holder.adapter;
            Comment comment = this.holder.comment;
            // A holder not yet bound to a comment ignores the tap.
            if (comment != null) {
                boolean doILike = comment.doILike();
                Context context = adapter.context;
                if (doILike) {
                    // An unlike request is sent only while the like count is positive, so a
                    // comment at zero likes never triggers one.
                    if (comment.getLikeCnt() > 0) {
                        Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().unlikeComment(comment.getSeq());
                        // The callback receives the call and the comment it has to update.
                        call.enqueue(new UnlikeCallback(adapter, context, call, comment));
                    }
                } else {
                    Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().likeComment(comment.getSeq());
                    call.enqueue(new LikeCallback(adapter, context, call, comment));
                }
            }
        }
    }
}
