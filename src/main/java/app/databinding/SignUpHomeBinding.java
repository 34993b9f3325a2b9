/*
 * Holds the six views of the sign-up home screen as final fields, filled once by the constructor
 * in the order of its arguments. It looks nothing up itself, so whoever builds it must pass views
 * already found in the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

/**
 * Views of fragment_sign_up_home: the hidden Facebook LoginButton, back, the Facebook and email
 * sign-up buttons and "continue as guest".
 */
public final class SignUpHomeBinding {
    public final LinearLayout rootLayout;
    public final LoginButton facebookLoginButton;
    public final View backButton;
    public final FrameLayout facebookButton;
    public final TextView guestButton;
    public final FrameLayout signUpButton;

    /**
     * Each argument is stored as given, with no null check, so a view that was not found only
     * fails when some caller first uses that field.
     */
    public SignUpHomeBinding(LinearLayout rootLayout, LoginButton facebookLoginButton, View backButton,
                             FrameLayout facebookButton, TextView guestButton, FrameLayout signUpButton) {
        this.rootLayout = rootLayout;
        this.facebookLoginButton = facebookLoginButton;
        this.backButton = backButton;
        this.facebookButton = facebookButton;
        this.guestButton = guestButton;
        this.signUpButton = signUpButton;
    }
}
