/*
 * Inserts a page of replies to one comment into CommentDialog2's comment adapter. It finds the
 * type 2 rows whose comment equals the target and stores the page's last reply seq on them. It
 * then inserts the replies after the first such row and removes that row when the server reports
 * no further page. Failures, and responses arriving after the dialog closed, change nothing.
 */
package app.ui;

import android.content.Context;

import app.feed.ui.CommentAdapter;
import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentListResponse;
import retrofit2.Response;
import retrofit2.Call;

import java.util.List;

public final class SubCommentCallback2 extends ApiCallback<SubCommentListResponse> {
    public final CommentDialog2 fragment;
    public final Comment comment;

    public SubCommentCallback2(final CommentDialog2 fragment, final Context context, final Call call, final Comment comment) {
        super(context, call);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public final void b(final Call<SubCommentListResponse> call, final Throwable t) {
    }

    @Override
    public final void c(final Call<SubCommentListResponse> call, final Response<SubCommentListResponse> response) {
        super.c(call, response);

        if (!fragment.isShowing()) return;

        if (response.body() != null && response.isSuccessful()) {
            SubCommentListResponse body = response.body();
            List<SubComment> subComments = body.getData().getSubComments();

            CommentAdapter adapter = fragment.commentAdapter;
            boolean hasNext = body.getData().getHasNext();
            // Holds the index of the first matching row once the second loop finds it.
            int adapterItemPosition = 0;
            boolean isAdapterItemSubComment = false;

            // Every matching item gets the seq of the page's last reply. An empty page leaves it.
            for (int i = 0; i < adapter.items.size(); i++) {
                CommentAdapter.CommentItem item = adapter.items.get(i);
                if (item == null) continue;
                if (item.type == 2 && item.comment.equals(comment) && !subComments.isEmpty()) {
                    item.position = subComments.get(subComments.size() - 1).getSeq();
                }
            }

            for (int i = 0; i < adapter.items.size(); i++) {
                CommentAdapter.CommentItem item = adapter.items.get(i);
                if (item == null) continue;
                if (item.type == 2 && item.comment.equals(comment)) {
                    adapterItemPosition = i;

                    // Each reply is inserted at adapterItemPosition + 1, so later replies push
                    // earlier ones down and the page ends up reversed. For example, replies A, B,
                    // C after row r give r, C, B, A.
                    for (int j = 0; j < subComments.size(); j++) {
                        SubComment subComment = subComments.get(j);
                        adapter.items.add(adapterItemPosition + 1, new CommentAdapter.CommentItem(subComment));
                    }

                    adapter.notifyDataSetChanged();
                    isAdapterItemSubComment = true;
                    // Only the first matching row receives replies.
                    break;
                }
            }

            // When no row matched, nothing is removed. Otherwise, with no next page, the first
            // matching row is taken out.
            if (!hasNext && isAdapterItemSubComment) {
                for (int i = 0; i < adapter.items.size(); i++) {
                    CommentAdapter.CommentItem item = adapter.items.get(i);
                    if (item == null) continue;
                    if (item.type == 2 && item.comment.equals(comment)) {
                        adapter.items.remove(item);
                        // The loop index i is the position reported for the removal.
                        adapter.notifyItemRemoved(i);
                        break;
                    }
                }
            }
        }
    }
}
