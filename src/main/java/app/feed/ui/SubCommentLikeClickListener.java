package app.feed.ui;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;

import app.network.ApiClient;

/**
 * Toggles the like on a sub-comment through the API.
 */
public final class SubCommentLikeClickListener implements View.OnClickListener {

    public final CommentAdapter.SubCommentViewHolder holder;

    public SubCommentLikeClickListener(CommentAdapter.SubCommentViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        // Guests send no request. The main dialog is dismissed instead.
        if (CommentAdapter.isGuest(this.holder.adapter)) {
            this.holder.adapter.dismissMainDialog();
        } else {
            CommentAdapter adapter = this.holder.adapter;
            SubComment subComment = this.holder.subComment;
            if (subComment != null) {
                boolean liked = subComment.doILike();
                Context context = adapter.context;
                if (liked) {
                    // Unlike is sent only when the count is positive, so this path never asks for
                    // a count below zero.
                    if (subComment.getLikeCnt() > 0) {
                        xc.b_2<StatusResponse> call = ApiClient.getInstance(context).getService().unlikeSubComment(subComment.getSeq());
                        // The call, adapter and sub-comment go to the callback, which handles the
                        // response.
                        call.m(new SubCommentUnlikeCallback(adapter, context, call, subComment));
                    }
                } else {
                    xc.b_2<StatusResponse> call = ApiClient.getInstance(context).getService().likeSubComment(subComment.getSeq());
                    call.m(new SubCommentLikeCallback(adapter, context, call, subComment));
                }
            }
        }
    }

}
