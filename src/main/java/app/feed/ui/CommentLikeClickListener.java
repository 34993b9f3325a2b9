package app.feed.ui;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.StatusResponse;

import app.remote.RetrofitClient;
import xc.ApiCall;

/**
 * Likes or unlikes a comment. Guests only get the main dialog dismissed.
 */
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
            // A holder without a comment ignores the tap.
            if (comment != null) {
                boolean doILike = comment.doILike();
                Context context = adapter.context;
                if (doILike) {
                    // Unlike is sent only for a positive count; otherwise a tap on a liked comment
                    // does nothing.
                    if (comment.getLikeCnt() > 0) {
                        ApiCall<StatusResponse> call = RetrofitClient.getInstance(context).getApi().unlikeComment(comment.getSeq());
                        call.enqueue(new CommentUnlikeCallback(adapter, context, call, comment));
                    }
                } else {
                    ApiCall<StatusResponse> call = RetrofitClient.getInstance(context).getApi().likeComment(comment.getSeq());
                    call.enqueue(new CommentLikeCallback(adapter, context, call, comment));
                }
            }
        }
    }
}
