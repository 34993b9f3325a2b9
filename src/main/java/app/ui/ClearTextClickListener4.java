/*
 * Clears the password reset email field through the fragment's binding, with no null check on it.
 * It does the same as ClearEmailClickListener, but for the reset page's form.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

/**
 * Empties the email field of the password reset page.
 */
public final class ClearTextClickListener4 implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public ClearTextClickListener4(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.loginEmailEditText.getText().clear();
    }
}
