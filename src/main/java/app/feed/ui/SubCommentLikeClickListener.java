/*
 * Toggles the like on a sub-comment. For a guest, the tap only dismisses the main comment dialog.
 * Otherwise it calls the unlike or like endpoint for the sub-comment's seq through Retrofit and
 * hands the call to the matching callback, choosing by the sub-comment's own doILike flag.
 */
package app.feed.ui;

import retrofit2.Call;

import android.content.Context;
import android.view.View;

import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;

import app.remote.RetrofitClient;

public final class SubCommentLikeClickListener implements View.OnClickListener {

    public final CommentAdapter.SubCommentViewHolder holder;

    public SubCommentLikeClickListener(CommentAdapter.SubCommentViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (CommentAdapter.isGuest(this.holder.adapter)) {
            this.holder.adapter.dismissMainDialog();
        } else {
            CommentAdapter adapter = this.holder.adapter;
            SubComment subComment = this.holder.subComment;
            if (subComment != null) {
                boolean liked = subComment.doILike();
                Context context = adapter.context;
                if (liked) {
                    // Unlike is sent only when the count is above zero, so a liked item showing 0
                    // likes makes the tap do nothing.
                    if (subComment.getLikeCnt() > 0) {
                        retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().unlikeSubComment(subComment.getSeq());
                        // enqueue returns at once and the request completes asynchronously; this
                        // listener changes nothing locally itself.
                        call.enqueue(new SubCommentUnlikeCallback(adapter, context, call, subComment));
                    }
                } else {
                    retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(context).createApi().likeSubComment(subComment.getSeq());
                    call.enqueue(new SubCommentLikeCallback(adapter, context, call, subComment));
                }
            }
        }
    }

}
