/*
 * Empties the password field of LoginHomeFragment on each click and leaves the email field
 * untouched.
 */
package app.ui;

import android.view.View;

public final class ClearTextClickListener3 implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public ClearTextClickListener3(LoginHomeFragment loginHomeFragment) {
        this.fragment = loginHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.binding.passwordInput.getText().clear();
    }
}
