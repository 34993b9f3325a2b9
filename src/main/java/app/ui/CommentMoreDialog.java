/*
 * Builds the more-options popup for a comment or a sub-comment. It inflates the layout, checks
 * that each required child view exists, sets up the button handlers and schedules a delayed
 * reveal. When the viewer owns the comment (or, failing that, the sub-comment), the report button
 * is relabelled as a red delete action and the block button is hidden. The parent dialog and
 * fragment are kept for the action handlers: StatusUpdateCallback, for one, casts them to refresh
 * the comments after a delete.
 */
package app.ui;

import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import androidx.core.content.ContextCompat;
import app.databinding.DialogCommentMoreBinding;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubComment;

public final class CommentMoreDialog extends Dialog {
    public final Dialog parentDialog;
    public final Comment comment;
    public final SubComment subComment;
    public final DialogCommentMoreBinding binding;
    public final Activity activity;
    public final Fragment fragment;

    public CommentMoreDialog(@NonNull Activity context, Fragment bindingFragment, Dialog dialog, Comment comment, SubComment subComment) {
        super(context);
        activity = context;
        fragment = bindingFragment;
        parentDialog = dialog;
        this.comment = comment;
        this.subComment = subComment;

        // This has to run before setContentView below, because Android rejects window feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_more, null, false);
        // id of the view being looked up, reported if it is missing
        int id = R.id.commentMoreBlockBtn;
        // Each lookup is nested inside the previous view's null check. id is advanced before every
        // lookup, so if a view is missing, the code after the nest reports the view that failed.
        TextView blockBtn = (TextView) androidx.activity.k_2.q(view, R.id.commentMoreBlockBtn);
        if (blockBtn != null) {
            id = R.id.commentMoreCancelBtn;
            View cancelBtn = androidx.activity.k_2.q(view, R.id.commentMoreCancelBtn);
            if (cancelBtn != null) {
                id = R.id.commentMoreReportBtn;
                TextView reportBtn = (TextView) androidx.activity.k_2.q(view, R.id.commentMoreReportBtn);
                if (reportBtn != null) {
                    id = R.id.profileMoreBackground;
                    View background = androidx.activity.k_2.q(view, R.id.profileMoreBackground);
                    if (background != null) {
                        id = R.id.profileMoreLayout;
                        LinearLayout moreLayout = (LinearLayout) androidx.activity.k_2.q(view, R.id.profileMoreLayout);
                        if (moreLayout != null) {
                            // The inflated root view is itself the ConstraintLayout, so this cast
                            // depends on the layout's top element.
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new DialogCommentMoreBinding(cancelBtn, background, moreLayout, blockBtn, reportBtn, root);
                            setContentView(root);

                            // The Handler is created on the thread that builds the dialog and runs
                            // RevealRunnable2 with this dialog 150 ms later.
                            new Handler().postDelayed(new RevealRunnable2(this), 150);

                            // Comment ownership is checked first. The sub-comment is consulted
                            // only when comment is null or not owned by the viewer. If neither
                            // matches, the layout's labels stay as they are and both buttons stay
                            // visible.
                            if (comment != null && comment.getOwner().isMe(getContext())) {
                                binding.commentMoreReportBtn.setText(getContext().getString(R.string.delete));
                                binding.commentMoreReportBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ff_5555));
                                binding.commentMoreBlockBtn.setVisibility(View.GONE);
                            } else if (subComment != null && subComment.getOwner().isMe(getContext())) {
                                binding.commentMoreReportBtn.setText(getContext().getString(R.string.delete));
                                binding.commentMoreReportBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.c_ff_5555));
                                binding.commentMoreBlockBtn.setVisibility(View.GONE);
                            }

                            // The background tap and the cancel button each get their own
                            // DismissClickListener10 bound to this dialog.
                            binding.profileMoreBackground.setOnClickListener(new DismissClickListener10(this));
                            binding.commentMoreCancelBtn.setOnClickListener(new DismissClickListener10(this));
                            // The same CommentMenuClickListener is attached whether this button
                            // reads report or delete.
                            binding.commentMoreReportBtn.setOnClickListener(new CommentMenuClickListener(this));
                            binding.commentMoreBlockBtn.setOnClickListener(new RetryDialogClickListener(this));
                            // binding is assigned only on this path, so every other path has to
                            // end at the throw below.
                            return;
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup returned null. id then names the view that was
        // missing.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
