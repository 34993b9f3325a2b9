/*
 * Click listener that empties the sign-up username field.
 */
package app.ui;

import android.view.View;

public final class ClearTextClickListener5 implements View.OnClickListener {
    public final SignUpInputFragment fragment;

    public ClearTextClickListener5(SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Clears the existing Editable in place rather than setting new text.
        fragment.binding.signUpUsernameEditText.getText().clear();
    }
}
