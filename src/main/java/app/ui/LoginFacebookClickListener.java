package app.ui;

import android.view.View;

/**
 * The sign-in form's Facebook button: forwards the click to the form's Facebook LoginButton, whose
 * registered FacebookLoginCallback takes the result.
 */
public final class LoginFacebookClickListener implements View.OnClickListener {
    public final LoginHomeFragment fragment;

    public LoginFacebookClickListener(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.binding.facebookLoginBtn.performClick();
    }
}
