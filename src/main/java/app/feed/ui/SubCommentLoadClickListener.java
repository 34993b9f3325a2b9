/*
 * Click handler on a replies row. It requests a comment's sub-comments asynchronously and hands
 * the result to SubCommentCallback2, together with the dialog, the dialog's context, the call and
 * the parent comment. The adapter's dialog must be a CommentDialog2.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubCommentListResponse;

import app.feed.ui.CommentAdapter;
import app.remote.RetrofitClient;
import app.ui.CommentDialog2;
import app.ui.SubCommentCallback2;
import retrofit2.Call;

public final class SubCommentLoadClickListener implements View.OnClickListener {

    public final CommentAdapter.ViewRepliesViewHolder holder;

    public SubCommentLoadClickListener(CommentAdapter.ViewRepliesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CommentAdapter adapter = holder.adapter;
        CommentDialog2 fragment = (CommentDialog2) adapter.dialog;
        Comment comment = holder.item.comment;
        // The item's position field is used as the next sub-comment seq. -1 selects the unpaged
        // request; any other value is sent with the comment seq to the paged request.
        int nextCommentSeq = holder.item.position;
        Call<SubCommentListResponse> call;

        if (nextCommentSeq == -1) {
            call = RetrofitClient.getInstance(fragment.getContext()).createApi().getSubComments(comment.getSeq());
        } else {
            call = RetrofitClient.getInstance(fragment.getContext()).createApi().getSubCommentsPaged(comment.getSeq(), nextCommentSeq);
        }

        // Retrofit's enqueue runs the request in the background and reports to the callback, which
        // also receives the call itself and the parent comment.
        call.enqueue(new SubCommentCallback2(fragment, fragment.context, call, comment));
    }
}
