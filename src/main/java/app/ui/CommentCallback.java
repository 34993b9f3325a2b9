package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;
import xc.a0_2;
import xc.b_2;

import java.util.ArrayList;

/**
 * Handles the comment fetch. A position of -1 means there are no sub-comments to load.
 */
public final class CommentCallback extends ApiCallback<CommentResponse> {
    public final  HomeFragment fragment;
    public final int position;
    public final String content;
    public final Feed feed;

    public CommentCallback(HomeFragment fragment, Context context, b_2<CommentResponse> ac, int position, String content, Feed feed) {
        super(context, ac);
        this.fragment = fragment;
        this.position = position;
        this.content = content;
        this.feed = feed;
    }

    @Override
    public void b(b_2<CommentResponse> ac, Throwable t) {
        super.b(ac, t);
    }

    @Override
    public void c(b_2<CommentResponse> ac, a0_2<CommentResponse> res) {
        super.c(ac, res);
        CommentResponse cr = res.b;

        // A null body or unsuccessful response does nothing.
        if (cr != null && res.a()) {
            Comment comment = cr.getData().getComment();
            // With -1, the single feed is wrapped in a list and navigation happens only if content
            // contains that exact text.
            if (this.position == -1) {
                ArrayList<Feed> feeds = new ArrayList<>();
                feeds.add(this.feed);
                if (this.content.contains("athens://feed/%s/comment/%s")) {
                    this.fragment.navigateToFeedDetail(feeds, comment, null);
                }
            } else {
                b_2<SubCommentResponse> subCall = RetrofitClient.getInstance(this.fragment.T()).createApi().getSubComments(this.position);
                subCall.m(new SubCommentCallback(this.fragment, this.fragment.T(), subCall, this.content, this.feed, comment));
            }
        }
    }
}
