/*
 * Holds the report-done dialog's confirm button, title and description views. kind records which
 * constructor filled it: 3 for the ConstraintLayout layout built by inflate, 2 for a LinearLayout
 * variant, or any value a caller passes to the general constructor. inflate inflates
 * dialog_profile_report_done without a parent and looks up the description, title and confirm
 * button in that order. It throws a NullPointerException naming the first ID whose lookup returned
 * null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvovio.line.android.contents.R;

public final class ProfileReportDoneBinding {
  /**
   * Written only by the constructors. Callers can read it to know which casts of the view fields
   * hold; for example, kind 3 means all three views are TextViews.
   */
  public final int kind;

  public final ViewGroup rootView;

  public final View confirmButton;

  public final View descriptionText;

  public final View titleText;

  /**
   * The caller chooses kind. Unlike the other constructors, this one requires titleText to be a
   * ViewGroup.
   */
  public ProfileReportDoneBinding(int kind, View descriptionText, View confirmButton,
      ViewGroup rootView, ViewGroup titleText) {
    this.kind = kind;
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.confirmButton = confirmButton;
  }

  public ProfileReportDoneBinding(LinearLayout rootView,
      LinearLayout titleText, ImageView confirmButton,
      TextView descriptionText) {
    this.kind = 2;
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  public ProfileReportDoneBinding(ConstraintLayout rootView, TextView descriptionText,
      TextView titleText, TextView confirmButton) {
    this.kind = 3;
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.confirmButton = confirmButton;
  }

  public static ProfileReportDoneBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_profile_report_done, null, false);
    // Declared before the block so the throw after it can name the ID of whichever lookup broke
    // out.
    int id;
    missingId: {
      id = R.id.dialogDescription;
      TextView descriptionText = (TextView) androidx.activity.k_2.q(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView titleText = (TextView) androidx.activity.k_2.q(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profileReportDoneConfirmBtn;
      TextView confirmButton = (TextView) androidx.activity.k_2.q(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      return new ProfileReportDoneBinding((ConstraintLayout) rootView, descriptionText, titleText,
          confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
