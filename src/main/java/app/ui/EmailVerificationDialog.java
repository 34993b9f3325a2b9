/*
 * Shows the email verification title and a description built around the given address. It reuses
 * the ProfileReportDoneBinding layout and wires its confirm button to DismissClickListener7.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.databinding.ProfileReportDoneBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;

public final class EmailVerificationDialog extends Dialog {
    public EmailVerificationDialog(EmailVerificationActivity emailVerificationActivity, String email) {
        super(emailVerificationActivity);
        requestWindowFeature(1);
        // Inflated before setContentView so the binding's views can be filled in afterwards.
        ProfileReportDoneBinding inflate = ProfileReportDoneBinding.inflate(LayoutInflater.from(emailVerificationActivity));
        setContentView((ConstraintLayout) inflate.rootView);
        ((TextView) inflate.titleText).setText(emailVerificationActivity.getString(R.string.email_verification_dialog_title));
        ((TextView) inflate.descriptionText).setText(emailVerificationActivity.getString(R.string.email_verification_dialog_description_front) + email + emailVerificationActivity.getString(R.string.email_verification_dialog_description_back));
        // Cancelable, so the dialog can also be closed without the confirm button.
        setCancelable(true);
        ((TextView) inflate.confirmButton).setOnClickListener(new DismissClickListener7(this));
    }
}
