/*
 * Forwards a click from another view to the fragment's facebookLoginButton through performClick,
 * so the LoginButton runs its own click handling.
 */
package app.ui;

import android.view.View;

import com.facebook.login.widget.LoginButton;

public final class FacebookLoginClickListener implements View.OnClickListener {
    public final SignUpHomeFragment fragment;

    public FacebookLoginClickListener(SignUpHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.binding.facebookLoginButton.performClick();
    }
}
