package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the comment options sheet (layout dialog_comment_more). CommentMoreDialog
 * looks the views up and hands them in; contentLayout is the sheet that slides in, profileMoreLayout.
 */
public final class DialogCommentMoreBinding {
  public final View commentMoreCancelBtn;

  public final View profileMoreBackground;

  public final LinearLayout profileMoreLayout;

  public final LinearLayout contentLayout;

  public final TextView commentMoreBlockBtn;

  public final TextView commentMoreReportBtn;

  public final ConstraintLayout rootView;

  public DialogCommentMoreBinding(View commentMoreCancelBtn, View profileMoreBackground,
      LinearLayout profileMoreLayout, TextView commentMoreBlockBtn, TextView commentMoreReportBtn,
      ConstraintLayout rootView) {
    this.commentMoreCancelBtn = commentMoreCancelBtn;
    this.profileMoreBackground = profileMoreBackground;
    this.profileMoreLayout = profileMoreLayout;
    this.contentLayout = profileMoreLayout;
    this.commentMoreBlockBtn = commentMoreBlockBtn;
    this.commentMoreReportBtn = commentMoreReportBtn;
    this.rootView = rootView;
  }
}
