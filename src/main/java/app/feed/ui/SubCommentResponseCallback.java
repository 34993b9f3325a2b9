/*
 * Handles the reply-fetch response for a notification. The feed and parent comment are held from
 * earlier steps. On a successful body it takes the sub-comment, wraps the feed in a one-element
 * list, and asks the adapter's fragment to open the detail. It does this only when commentType
 * contains the reply template text.
 */
package app.feed.ui;

import android.content.Context;

import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.fragment.NotificationFragment;

import java.util.ArrayList;

import app.remote.ApiCallback;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Second step of a notification that points at a reply: with the feed and its comment already
 * loaded, the fetched sub-comment opens the feed's comments at that reply.
 */
public final class SubCommentResponseCallback extends ApiCallback<SubCommentResponse> {
    public final NotificationAdapter adapter;
    public final String commentType;
    public final Feed feed;
    public final Comment comment;

    public SubCommentResponseCallback(NotificationAdapter adapter, Context context,
                                      Call<SubCommentResponse> call, String commentType, Feed feed,
                                      Comment comment) {
        super(context, call);
        this.adapter = adapter;
        this.commentType = commentType;
        this.feed = feed;
        this.comment = comment;
    }

    @Override
    public void onResponse(Call<SubCommentResponse> call, Response<SubCommentResponse> response) {
        // The base handler runs first, before this code reads the body.
        super.onResponse(call, response);
        SubCommentResponse body = response.body();
        // Both a non-null body and a 2xx status are required; otherwise nothing opens.
        if (body != null && response.isSuccessful()) {
            SubComment subComment = body.getData().getSubComment();
            ArrayList<Feed> feeds = new ArrayList<>();
            feeds.add(feed);
            // A plain substring match against this exact template text, placeholders included. For
            // any commentType that lacks it, the response is read and then dropped.
            if (commentType.contains("athens://feed/%s/comment/%s/subComment/%s")) {
                ((NotificationFragment) adapter.fragment).openDetail(feeds, comment, subComment);
            }
        }
    }
}
