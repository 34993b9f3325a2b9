/*
 * Handles the response to a comment request made from HomeFragment and decides where the user goes
 * next. The position field picks the route: -1 opens feed detail with the returned comment, and
 * any other value starts a sub-comment request. That second request's callback receives the
 * content, the feed and the comment. The attachment check runs before any response data is read,
 * so a response that arrives after the view is gone is dropped.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import retrofit2.Response;
import retrofit2.Call;

import java.util.ArrayList;

public final class CommentCallback extends ApiCallback<CommentResponse> {
    public final  HomeFragment fragment;
    public final int position;
    public final String content;
    public final Feed feed;

    public CommentCallback(HomeFragment fragment, Context context, Call<CommentResponse> ac, int position, String content, Feed feed) {
        super(context, ac);
        this.fragment = fragment;
        this.position = position;
        this.content = content;
        this.feed = feed;
    }

    @Override
    public void b(Call<CommentResponse> ac, Throwable t) {
        super.b(ac, t);
    }

    @Override
    public void c(Call<CommentResponse> ac, Response<CommentResponse> res) {
        super.c(ac, res);
        // Nothing is opened once the home screen's view is gone.
        if (!FragmentUtils.isAttached(this.fragment)) return;
        CommentResponse cr = res.body();

        if (cr != null && res.isSuccessful()) {
            Comment comment = cr.getData().getComment();
            // With position -1 the feed is wrapped in a one-element list, and navigation still
            // happens only when content contains the literal pattern text; otherwise the response
            // is ignored.
            if (this.position == -1) {
                ArrayList<Feed> feeds = new ArrayList<>();
                feeds.add(this.feed);
                if (this.content.contains("athens://feed/%s/comment/%s")) {
                    this.fragment.navigateToFeedDetail(feeds, comment, null);
                }
            } else {
                // Position is reused as the getSubComment argument, and the comment from this
                // response is passed on to SubCommentCallback3.
                Call<SubCommentResponse> subCall = RetrofitClient.getInstance(this.fragment.requireContext()).createApi().getSubComment(this.position);
                subCall.enqueue(new SubCommentCallback3(this.fragment, this.fragment.requireContext(), subCall, this.content, this.feed, comment));
            }
        }
    }
}
