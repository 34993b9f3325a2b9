/*
 * Turns the reply to a single-comment request from the notification list into an on-screen action.
 * A successful body yields a Comment. With parentCommentId -1 the feed opens in detail at once
 * through the NotificationFragment. Otherwise a second request for the parent's sub comments is
 * queued, and SubCommentResponseCallback carries the feed and comment forward. The adapter, feed,
 * type and parent id are fixed at construction, so each instance serves one request.
 */
package app.feed.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CommentResponseCallback extends ApiCallback<CommentResponse> {
    public final String commentType;
    public final Feed feed;
    public final int parentCommentId;
    public final NotificationAdapter adapter;
    public CommentResponseCallback(NotificationAdapter adapter, Context context,
                                   Call<CommentResponse> call, int parentCommentId, String commentType,
                                   Feed feed) {
        super(context, call);
        this.adapter = adapter;
        this.parentCommentId = parentCommentId;
        this.commentType = commentType;
        this.feed = feed;
    }
    @Override
    public void onFailure(Call<CommentResponse> call, Throwable t) {
        super.onFailure(call, t);
    }
    @Override
    public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
        // The base ApiCallback sees every response first. This method then acts only when the body
        // is non-null and the status is successful, so failed or empty replies open nothing.
        super.onResponse(call, response);
        CommentResponse commentResponse = response.body();
        if (commentResponse != null && response.isSuccessful()) {
            Comment comment = commentResponse.getData().getComment();
            // -1 marks a top-level comment. The feed is wrapped in a one-element list for
            // openDetail. The detail opens only when commentType contains the literal pattern
            // text, so other types do nothing here.
            if (parentCommentId == -1) {
                ArrayList<Feed> feeds = new ArrayList<>();
                feeds.add(feed);
                if (commentType.contains("athens://feed/%s/comment/%s")) {
                    ((NotificationFragment) adapter.fragment).openDetail(feeds, comment, null);
                }
            } else {
                // For a reply, the parent's sub comments are fetched asynchronously, so any detail
                // screen is reached later through SubCommentResponseCallback rather than here.
                Call<SubCommentResponse> subCommentCall =
                        RetrofitClient.getInstance(adapter.context).createApi().getSubComment(parentCommentId);
                subCommentCall.enqueue(new SubCommentResponseCallback(adapter, adapter.context, subCommentCall,
                        commentType, feed, comment));
            }
        }
    }
}
