/*
 * Holds the views of the sign-in form as final fields set once by the constructor, which takes
 * fourteen already-found views. Nine more fields re-expose some of those same objects under other
 * names, for the listeners that expect those names. Any change made through an alias lands on the
 * original view. Two different LinearLayouts arrive here: rootView is the outermost view, and
 * rootLayout is an inner one.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;

/**
 * Views of fragment_login_home (the sign-in form). The listeners of the form name some views
 * again under shorter names: emailInput/inputContainer (email field), clearIcon (email clear),
 * errorText (email error), passwordInput/inputLayout (password field), statusIcon (password
 * clear).
 */
public final class SignUpStepOneBinding {
    public final LinearLayout rootView;
    public final LoginButton facebookLoginBtn;
    public final View loginBackBtn;
    public final ImageView loginEmailCancelBtn;
    public final EditText loginEmailEditText;
    public final TextView loginEmailErrorMessage;
    public final FrameLayout loginHomeFacebookBtn;
    public final TextView loginHomeForgotPasswordBtn;
    /**
     * A separate argument from rootView. hintView takes this one, not rootView, so measuring
     * hintView measures this inner layout.
     */
    public final LinearLayout rootLayout;
    public final TextView loginHomeLoginBtn;
    public final TextView loginHomeSignUpBtn;
    public final ImageView loginPasswordCancelBtn;
    public final EditText loginPasswordEditText;
    public final TextView loginPasswordErrorMessage;

    /**
     * The alias fields below get no arguments of their own. Each copies a reference already stored
     * above, so each holds the same view as its source.
     */
    public final EditText emailInput;
    /**
     * inputContainer is the email EditText itself, not a wrapper. The same holds for inputLayout
     * with the password EditText.
     */
    public final EditText inputContainer;
    public final ImageView clearIcon;
    public final TextView errorText;
    public final EditText passwordInput;
    public final EditText inputLayout;
    public final ImageView statusIcon;
    // SearchHintLayoutListener: hintView (the root, whose frame tells whether the keyboard is up)
    // and the two "hints" it hides while the user types: the Facebook button and the sign-up link.
    public final LinearLayout hintView;
    /**
     * emailHint holds the Facebook button frame and passwordHint holds the sign-up link. Hiding
     * either one hides that real control, not a hint text.
     */
    public final View emailHint;
    public final View passwordHint;

    /**
     * Several adjacent parameters share a type, such as the two LinearLayouts or the EditText and
     * TextView pairs. A swapped argument compiles silently, so the call site must match this
     * order.
     */
    public SignUpStepOneBinding(LinearLayout rootView, LoginButton facebookLoginBtn, View loginBackBtn,
                                ImageView loginEmailCancelBtn, EditText loginEmailEditText,
                                TextView loginEmailErrorMessage, FrameLayout loginHomeFacebookBtn,
                                TextView loginHomeForgotPasswordBtn, LinearLayout rootLayout,
                                TextView loginHomeLoginBtn, TextView loginHomeSignUpBtn,
                                ImageView loginPasswordCancelBtn, EditText loginPasswordEditText,
                                TextView loginPasswordErrorMessage) {
        this.rootView = rootView;
        this.facebookLoginBtn = facebookLoginBtn;
        this.loginBackBtn = loginBackBtn;
        this.loginEmailCancelBtn = loginEmailCancelBtn;
        this.loginEmailEditText = loginEmailEditText;
        this.loginEmailErrorMessage = loginEmailErrorMessage;
        this.loginHomeFacebookBtn = loginHomeFacebookBtn;
        this.loginHomeForgotPasswordBtn = loginHomeForgotPasswordBtn;
        this.rootLayout = rootLayout;
        this.loginHomeLoginBtn = loginHomeLoginBtn;
        this.loginHomeSignUpBtn = loginHomeSignUpBtn;
        this.loginPasswordCancelBtn = loginPasswordCancelBtn;
        this.loginPasswordEditText = loginPasswordEditText;
        this.loginPasswordErrorMessage = loginPasswordErrorMessage;
        this.emailInput = loginEmailEditText;
        this.inputContainer = loginEmailEditText;
        this.clearIcon = loginEmailCancelBtn;
        this.errorText = loginEmailErrorMessage;
        this.passwordInput = loginPasswordEditText;
        this.inputLayout = loginPasswordEditText;
        this.statusIcon = loginPasswordCancelBtn;
        this.hintView = rootLayout;
        this.emailHint = loginHomeFacebookBtn;
        this.passwordHint = loginHomeSignUpBtn;
    }
}
