/*
 * Inflates the profile report-options dialog and holds its reason sheet, two option buttons and
 * back button. inflate() verifies each required view in turn and throws with the resource name of
 * the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.torvovio.line.android.contents.R;

@SuppressWarnings("unchecked")
public final class ProfileReportDialogBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout reportLayout;

  @NonNull
  public final FrameLayout option1Button;

  @NonNull
  public final FrameLayout option2Button;

  @NonNull
  public final View backButton;

  /** The reason sheet under the name UserActionDialog's reveal reads. */
  @NonNull
  public final LinearLayout actionLayout;

  public ProfileReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout reportLayout, @NonNull FrameLayout option1Button,
      @NonNull FrameLayout option2Button, @NonNull View backButton) {
    this.rootView = rootView;
    this.reportLayout = reportLayout;
    this.option1Button = option1Button;
    this.option2Button = option2Button;
    this.backButton = backButton;
    this.actionLayout = reportLayout;
  }

  @NonNull
  public static ProfileReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and left unattached. The root is later cast to LinearLayout, so
    // the layout's root must be a LinearLayout or building the binding fails.
    View rootView = inflater.inflate(R.layout.dialog_profile_report_option, null, false);
    int id;
    // id is assigned before each lookup, so after a break it still holds the id whose view was
    // null. The checks run in the order layout, option 1, option 2, back button.
    missingId: {
      id = R.id.profileReportLayout;
      LinearLayout reportLayout = (LinearLayout) androidx.activity.k_2.q(rootView, R.id.profileReportLayout);
      if (reportLayout == null) {
        break missingId;
      }

      id = R.id.profileReportOption1;
      FrameLayout option1Button = (FrameLayout) androidx.activity.k_2.q(rootView, R.id.profileReportOption1);
      if (option1Button == null) {
        break missingId;
      }

      id = R.id.profileReportOption2;
      FrameLayout option2Button = (FrameLayout) androidx.activity.k_2.q(rootView, R.id.profileReportOption2);
      if (option2Button == null) {
        break missingId;
      }

      id = R.id.profileReportOptionBackBtn;
      View backButton = androidx.activity.k_2.q(rootView, R.id.profileReportOptionBackBtn);
      if (backButton == null) {
        break missingId;
      }

      return new ProfileReportDialogBinding((LinearLayout) rootView, reportLayout, option1Button,
          option2Button, backButton);
    }
    // This line is reached only through a break, so id always names a view that was found missing,
    // never one that was present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
