/*
 * Confirmation dialog shown before a comment or sub-comment is reported. It reuses the profile
 * report layout with comment-specific title and description text. One button closes the dialog and
 * the other goes to ReportClickListener. It keeps the parent comment dialog, the comment and the
 * sub-comment for that listener to read.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.DialogProfileReportCheckBinding;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.Comment;
import com.torvovio.line.android.contents.model.SubComment;

public final class ReportCommentDialog extends Dialog {

    public final Dialog parentDialog;
    public final Comment comment;
    public final SubComment subComment;

    public ReportCommentDialog(Activity activity,
                               CommentDialog2 parent,
                               Comment comment,
                               SubComment subComment) {
        super(activity);

        // The parent is stored as the Dialog supertype, and ReportClickListener casts it back to
        // CommentDialog2.
        this.parentDialog = parent;

        this.comment = comment;
        this.subComment = subComment;

        // Title removal must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogProfileReportCheckBinding binding =
                DialogProfileReportCheckBinding.inflate(
                        LayoutInflater.from(activity)
                );

        // The root view is cast to ConstraintLayout, so the layout must have one at its root.
        setContentView((ConstraintLayout) binding.rootView);
        // A back press cancels the dialog without reporting anything.
        setCancelable(true);

        ((TextView) binding.titleText).setText(getContext().getString(R.string.comment_report_dialog_title));
        ((TextView) binding.descriptionText).setText(getContext().getString(R.string.comment_report_dialog_description));

        // The confirm button (the layout's "Report", bound as cancelButton, as ReportDialog uses it)
        // is given its active background directly, so it is never shown disabled.
        View confirmButton = (TextView) binding.cancelButton;
        confirmButton.setBackground(
                ContextCompat.getDrawable(
                        getContext(),
                        R.drawable.delete_account_dialog_button_background_active
                )
        );

        ((TextView) binding.confirmButton).setOnClickListener(new DialogCloseClickListener(this));
        // A tap on this button dismisses this dialog before the report form opens.
        confirmButton.setOnClickListener(new ReportClickListener(this));
    }

}
