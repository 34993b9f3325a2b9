/*
 * Holds the four views of the profile report confirmation dialog and its root. inflate inflates
 * dialog_profile_report_check and looks up the cancel button, confirm button, description and
 * title in that order. It throws a NullPointerException naming the first id whose lookup returns
 * null. The two constructors store the same fields but take the two buttons in opposite orders.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torvovio.line.android.contents.R;

public final class DialogProfileReportCheckBinding {

    public final ViewGroup rootView;

    public final View confirmButton;

    public final View cancelButton;

    public final View descriptionText;

    public final View titleText;

    /**
     * General form. Confirm comes before cancel here, the reverse of the typed constructor, so
     * moving a call from one constructor to the other without reordering swaps the buttons.
     */
    public DialogProfileReportCheckBinding(
            ViewGroup rootView,
            View confirmButton,
            View cancelButton,
            View descriptionText,
            View titleText
    ) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    public static DialogProfileReportCheckBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_profile_report_check, null, false);
        // id tracks the lookup in progress, so the failure message names the view that was not
        // found.
        int id = R.id.profileReportCheckCancelBtn;
        TextView cancelButton = (TextView) androidx.activity.k_2.q(rootView, id);
        if (cancelButton != null) {
            id = R.id.profileReportCheckConfirmBtn;
            TextView confirmButton = (TextView) androidx.activity.k_2.q(rootView, id);
            if (confirmButton != null) {
                id = R.id.reportCheckDescription;
                TextView descriptionText = (TextView) androidx.activity.k_2.q(rootView, id);
                if (descriptionText != null) {
                    id = R.id.reportCheckTitle;
                    TextView titleText = (TextView) androidx.activity.k_2.q(rootView, id);
                    if (titleText != null) {
                        // Typed arguments select the ConstraintLayout constructor below, whose
                        // cancel-first order matches the order passed here.
                        return new DialogProfileReportCheckBinding(
                                (ConstraintLayout) rootView,
                                cancelButton,
                                confirmButton,
                                descriptionText,
                                titleText
                        );
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Typed form used by inflate. Java picks it over the general one whenever the root is a
     * ConstraintLayout and all four views are TextViews, because it is more specific.
     */
    public DialogProfileReportCheckBinding(
            ConstraintLayout rootView,
            TextView cancelButton,
            TextView confirmButton,
            TextView descriptionText,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }
}
