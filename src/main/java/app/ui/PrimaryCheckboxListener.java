package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class PrimaryCheckboxListener implements View.OnClickListener {
    public final TermsAgreeDialog settingsDialog;

    public PrimaryCheckboxListener(TermsAgreeDialog settingsDialog) {
        this.settingsDialog = settingsDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TermsAgreeDialog dialog = settingsDialog;
        if (dialog.copyrightAgreed) {
            dialog.binding.thumbIcon.setImageResource(R.drawable.checkbox_n);
            dialog.copyrightAgreed = false;
        } else {
            dialog.binding.thumbIcon.setImageResource(R.drawable.checkbox_y);
            dialog.copyrightAgreed = true;
        }
        // Called only after the flag is set, so updateAgreeState sees the new value.
        dialog.updateAgreeState();
    }
}
