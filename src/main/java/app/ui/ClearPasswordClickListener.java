package app.ui;

import android.view.View;

/**
 * Empties the password field of the sign-in form.
 */
public final class ClearPasswordClickListener implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public ClearPasswordClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.binding.loginPasswordEditText.getText().clear();
    }
}
