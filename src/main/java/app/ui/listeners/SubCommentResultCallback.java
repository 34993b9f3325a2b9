/*
 * Returns a newly created sub-comment to the screen that opened UploadActivity. On a successful
 * response with a body, it puts the parent comment's seq and the returned SubComment into a result
 * intent, sets RESULT_OK and finishes the activity.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;

import app.remote.ApiCallback;
import com.torvovio.line.android.contents.model.SubComment;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.ui.activity.UploadActivity;
import app.util.FragmentUtils;
import retrofit2.Response;
import retrofit2.Call;

public final class SubCommentResultCallback extends ApiCallback<SubCommentResponse> {

    public final UploadActivity activity;
    public final int parentCommentSeq;

    public SubCommentResultCallback(UploadActivity activity, Context context, Call<SubCommentResponse> apiCall, int parentCommentSeq) {
        super(context, apiCall);
        this.activity = activity;
        this.parentCommentSeq = parentCommentSeq;
    }

    @Override
    public void b(Call<SubCommentResponse> call, Throwable t) {

    }

    @Override
    public void c(Call<SubCommentResponse> call, Response<SubCommentResponse> response) {
        super.c(call, response);

        UploadActivity activity2 = this.activity;
        if (FragmentUtils.isAlive(activity2)) {
            SubCommentResponse body;
            // A failed response or a missing body also leaves the activity open with no result
            // set.
            if ((body = response.body()) != null && response.isSuccessful()) {
                SubComment comment = body.getData().getSubComment();
                Intent intent = new Intent();
                intent.putExtra("parent_comment_seq_tag", this.parentCommentSeq);
                intent.putExtra("replying_subcomment_tag", comment);
                // -1 is Activity.RESULT_OK; finish right after setResult delivers the intent to
                // the caller.
                activity2.setResult(-1, intent);
                activity2.finish();
            }
        }
    }
}
