/*
 * Builds a title-less dialog of actions on a comment or sub-comment. Its content is revealed
 * shortly after creation, and the back button and two option buttons each get their own click
 * listener. The two static helpers send a report request for a comment or a sub-comment, with the
 * chosen type as a request parameter. Each reply goes to a callback that receives this dialog.
 */
package app.ui;

import retrofit2.Call;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Window;

import app.databinding.ProfileReportDialogBinding;
import app.remote.RetrofitClient;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubComment;

import java.util.HashMap;

// 댓글 액션 다이얼로그
public final class CommentDialog extends Dialog {

    public final ProfileReportDialogBinding binding;
    public final Dialog parent;
    public final Comment comment;
    public final SubComment subComment;

    public CommentDialog(Activity activity, CommentDialog2 parent, Comment comment, SubComment subComment) {
        super(activity);
        this.parent = parent;
        this.comment = comment;
        this.subComment = subComment;

        // create binding
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.binding = ProfileReportDialogBinding.inflate(LayoutInflater.from(activity));
        setContentView(this.binding.rootView);

        // 지연 딜레이 출력
        Handler handler = new Handler();
        // Posts RevealRunnable3 to the looper of the constructing thread so it runs 150 ms after
        // the dialog is built, not during construction.
        handler.postDelayed(new RevealRunnable3(this), 150L);
        binding.backButton.setOnClickListener(new DismissClickListener12(this));

        binding.option1Button.setOnClickListener(new CommentMenuOneClickListener(this));
        binding.option2Button.setOnClickListener(new CommentMenuTwoClickListener(this));
    }

    /**
     * Sends viewState as the "type" parameter of reportComment for the comment's seq,
     * asynchronously. SuccessDismissCallback receives this dialog and its context to handle the
     * reply.
     */
    public static void likeComment(final CommentDialog dialog, final Comment comment, int viewState) {
        HashMap<String, Integer> params = new HashMap<>();
        params.put("type", viewState);
        retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(dialog.getContext()).createApi().reportComment(comment.getSeq(), params);
        call.enqueue(new SuccessDismissCallback(dialog, dialog.getContext(), call));
    }

    /**
     * Follows the same flow as likeComment, but for a sub-comment, through reportSubComment and
     * SuccessDismissCallbackAlt.
     */
    public static void likeSubComment(final CommentDialog dialog, final SubComment comment, int viewState) {
        HashMap<String, Integer> params = new HashMap<>();

        params.put("type", viewState);
        retrofit2.Call<StatusResponse> call = RetrofitClient.getInstance(dialog.getContext()).createApi().reportSubComment(comment.getSeq(), params);
        call.enqueue(new SuccessDismissCallbackAlt(dialog, dialog.getContext(), call));
    }
}
