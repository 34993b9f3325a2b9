/*
 * Handles the server's reply when the home screen fetches a sub-comment to open a link. On a good
 * reply it wraps the given feed in a one-item list. When the stored link pattern is the
 * feed/comment/sub-comment pattern, it opens the feed detail with that comment and the fetched
 * sub-comment.
 */
package app.ui;

import android.content.Context;

import app.remote.ApiCallback;
import app.util.FragmentUtils;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.Feed;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.fragment.HomeFragment;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;

public final class SubCommentCallback3 extends ApiCallback<SubCommentResponse> {

    public final HomeFragment fragment;
    /**
     * This is the format pattern of the link being opened; here it is only matched, never
     * formatted.
     */
    public final String urlPattern;
    public final Feed feed;
    public final Comment comment;

    public SubCommentCallback3(HomeFragment fragment,
                               Context context,
                               Call<SubCommentResponse> call,
                               String urlPattern,
                               Feed feed,
                               Comment comment) {
        super(context, call);
        this.fragment = fragment;
        this.urlPattern = urlPattern;
        this.feed = feed;
        this.comment = comment;
    }

    @Override
    public void b(Call<SubCommentResponse> call, Throwable t) {
        // Failure handling is left entirely to ApiCallback, and no state here changes.
        super.b(call, t);
    }

    @Override
    public void c(Call<SubCommentResponse> call, Response<SubCommentResponse> response) {
        // The base handling runs first, ahead of the attach check.
        super.c(call, response);
        // Nothing is opened once the home screen's view is gone.
        if (!FragmentUtils.isAttached(fragment)) return;

        // Navigation happens only when the body is non-null and response.isSuccessful() is true.
        if (response.body() != null && response.isSuccessful()) {
            // getData() is dereferenced without a check, so the body must carry a data object.
            SubComment subComment = response.body().getData().getSubComment();

            // Feed detail takes a list of feeds; here the list holds only this feed.
            ArrayList<Feed> list = new ArrayList<>();
            list.add(feed);
            // This is a substring test against the literal format string, so any other pattern
            // leaves the screen as it is.
            if (urlPattern.contains("athens://feed/%s/comment/%s/subComment/%s")) {
                fragment.navigateToFeedDetail(list, comment, subComment);
            }
        }
    }

}
