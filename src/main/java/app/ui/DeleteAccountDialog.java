/*
 * Shows a cancelable two-button dialog over a profile screen and keeps that screen so the cancel
 * action can reach it. The cancel button gets the active background drawable. Through
 * ProfileOptionsClickListener it dismisses this dialog and opens a UserActionDialog for the
 * profile's user. The confirm button gets DialogDismissClickListener5.
 */
package app.ui;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.databinding.DialogProfileReportCheckBinding;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.fragment.ProfileFragment;
import androidx.core.content.ContextCompat;

public final class DeleteAccountDialog extends Dialog
{
    /**
     * Stored as a plain Fragment, but ProfileOptionsClickListener casts it back to
     * ProfileFragment, so it must be one.
     */
    public final Fragment profileFragment;

    public DeleteAccountDialog(FragmentActivity activity, ProfileFragment profileFragment)
    {
        super(activity);
        this.profileFragment = profileFragment;
        this.requestWindowFeature(1);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DialogProfileReportCheckBinding binding = DialogProfileReportCheckBinding
                .inflate(inflater);

        setContentView((ConstraintLayout) binding.rootView);
        this.setCancelable(true);
        ((TextView) binding.cancelButton).setBackground(ContextCompat.getDrawable(getContext(),
                                                                     R.drawable.delete_account_dialog_button_background_active));
        ((TextView) binding.confirmButton).setOnClickListener(new DialogDismissClickListener5(this));
        ((TextView) binding.cancelButton).setOnClickListener(new ProfileOptionsClickListener(this));
    }
}
