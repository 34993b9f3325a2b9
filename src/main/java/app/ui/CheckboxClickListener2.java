/*
 * Toggles the service-terms checkbox in TermsAgreeDialog: each click flips serviceAgreed, swaps
 * the left icon to match and then asks the dialog to refresh its agree state.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

public final class CheckboxClickListener2 implements View.OnClickListener {
    public final TermsAgreeDialog holder;

    public CheckboxClickListener2(TermsAgreeDialog termsAgreeDialog) {
        this.holder = termsAgreeDialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.serviceAgreed) {
            this.holder.binding.leftIcon.setImageResource(R.drawable.checkbox_n);
            this.holder.serviceAgreed = false;
        } else {
            this.holder.binding.leftIcon.setImageResource(R.drawable.checkbox_y);
            this.holder.serviceAgreed = true;
        }
        // Runs after the flag is flipped, so updateAgreeState sees the new value.
        this.holder.updateAgreeState();
    }
}
