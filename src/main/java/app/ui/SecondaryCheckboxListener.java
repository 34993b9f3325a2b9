/*
 * Toggles the privacy agreement in TermsAgreeDialog on each click and swaps rightIcon between the
 * checked and unchecked drawables.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class SecondaryCheckboxListener implements View.OnClickListener {
    public final TermsAgreeDialog settingsDialog;

    public SecondaryCheckboxListener(TermsAgreeDialog termsAgreeDialog) {
        this.settingsDialog = termsAgreeDialog;
    }

    @Override 
    public final void onClick(View view) {
        TermsAgreeDialog dialog = this.settingsDialog;
        if (dialog.privacyAgreed) {
            dialog.binding.rightIcon.setImageResource(R.drawable.checkbox_n);
            dialog.privacyAgreed = false;
        } else {
            dialog.binding.rightIcon.setImageResource(R.drawable.checkbox_y);
            dialog.privacyAgreed = true;
        }
        // Called only after the flag is set, so updateAgreeState sees the new value.
        dialog.updateAgreeState();
    }
}
