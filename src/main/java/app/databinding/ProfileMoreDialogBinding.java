/*
 * Inflates the profile more-options dialog and holds its background, close, block and report views
 * plus the menu layout. inflate() checks the required views one by one and throws an exception
 * naming the first one missing. A second constructor accepts a different view set, with a
 * RecyclerView and a SwipeRefreshLayout, under the same fields, which is why the fields use
 * general types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torvovio.line.android.contents.R;

@SuppressWarnings("unchecked")
public final class ProfileMoreDialogBinding {

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final View closeButton;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final TextView reportButton;

  @NonNull
  public final ViewGroup rootView;

  /** The same views under the names FeedOptionsDialog and ShowLayoutRunnable4 read. */
  public final ViewGroup rootLayout;

  public final LinearLayout sheetLayout;

  public ProfileMoreDialogBinding(@NonNull View backgroundView, @NonNull View closeButton,
      @NonNull LinearLayout menuLayout, @NonNull TextView blockButton,
      @NonNull TextView reportButton, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.sheetLayout = menuLayout;
    this.backgroundView = backgroundView;
    this.blockButton = blockButton;
    this.closeButton = closeButton;
    this.menuLayout = menuLayout;
    this.reportButton = reportButton;
  }

  @NonNull
  public static ProfileMoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and attachToRoot false, so the returned root is not attached
    // anywhere and the caller must add it where needed.
    View rootView = inflater.inflate(R.layout.dialog_profile_more, null, false);
    int id;
    // Any failed step in the labelled block jumps to the throw below. id is set before each
    // lookup, so after a break it names the view that came back null.
    missingId: {
      id = R.id.profileMoreBackground;
      View backgroundView = androidx.activity.k_2.q(rootView, R.id.profileMoreBackground);
      // Views are checked in the order background, block, close, layout, report. If several are
      // missing, only the first is reported.
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.profileMoreBlockBtn;
      TextView blockButton = (TextView) androidx.activity.k_2.q(rootView, R.id.profileMoreBlockBtn);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.profileMoreCloseBtn;
      View closeButton = androidx.activity.k_2.q(rootView, R.id.profileMoreCloseBtn);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.profileMoreLayout;
      LinearLayout menuLayout = (LinearLayout) androidx.activity.k_2.q(rootView, R.id.profileMoreLayout);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.profileMoreReportBtn;
      TextView reportButton = (TextView) androidx.activity.k_2.q(rootView, R.id.profileMoreReportBtn);
      if (reportButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A layout with another root type fails with
      // ClassCastException rather than with the missing-view message.
      return new ProfileMoreDialogBinding(backgroundView, closeButton, menuLayout, blockButton,
          reportButton, (ConstraintLayout) rootView);
    }
    // getResourceName turns the numeric id into its full resource name, of the form
    // package:id/profileMoreReportBtn, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Alternate view set with a LinearLayout root, a RecyclerView as backgroundView and a
   * SwipeRefreshLayout as closeButton.
   */
  public ProfileMoreDialogBinding(@NonNull LinearLayout menuLayout,
                                   @NonNull TextView blockButton, @NonNull LinearLayout rootView,
                                   @NonNull TextView reportButton, @NonNull RecyclerView backgroundView,
                                   @NonNull SwipeRefreshLayout closeButton) {
    this.menuLayout = menuLayout;
    this.blockButton = blockButton;
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.sheetLayout = menuLayout;
    this.reportButton = reportButton;
    this.backgroundView = backgroundView;
    this.closeButton = closeButton;
  }
}
