/*
 * Click handler that empties the confirm-password field of the sign-up fragment it was given.
 */
package app.ui;

import android.view.View;

public final class ClearTextClickListener2 implements View.OnClickListener {

    public final SignUpInputFragment owner;

    public ClearTextClickListener2(SignUpInputFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Clears the field's current Editable in place instead of setting a new text, so only the
        // field's content changes.
        owner.binding.signUpConfirmPasswordEditText.getText().clear();
    }
}
