/*
 * Clears the sign-in email field in place through the fragment's binding. Nothing checks the
 * binding for null, so it must be set when the click arrives.
 */
package app.ui;

import android.view.View;

/**
 * Empties the email field of the sign-in form.
 */
public final class ClearEmailClickListener implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public ClearEmailClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.loginEmailEditText.getText().clear();
    }
}
