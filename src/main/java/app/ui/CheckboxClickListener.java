/*
 * Flips the terms dialog's age-agreement flag on each click and shows the checked or unchecked
 * drawable to match.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class CheckboxClickListener implements View.OnClickListener {

    public final TermsAgreeDialog dialog;

    public CheckboxClickListener(TermsAgreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (dialog.ageAgreed) {
            dialog.binding.avatarImage.setImageResource(R.drawable.checkbox_n);
            dialog.ageAgreed = false;
        } else {
            dialog.binding.avatarImage.setImageResource(R.drawable.checkbox_y);
            dialog.ageAgreed = true;
        }
        // Called after the flag flips, so the dialog sees the new value.
        dialog.updateAgreeState();
    }
}
