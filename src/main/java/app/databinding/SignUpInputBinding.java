/*
 * Holds the views of the email sign-up form in one immutable object. The constructor takes twenty
 * looked-up views and stores each one twice: once under its layout-style name and, for sixteen of
 * them, again under a second name. Each pair of fields refers to the same view object, not a copy.
 * Text, visibility or listeners set through one name are seen through the other. Nothing here
 * inflates or finds views, so the caller must supply them already looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of fragment_sign_up_input (the email sign-up form). The form's watchers and callbacks
 * name some views again: emailInput/emailHelpText, usernameInput/usernameHelpText,
 * passwordInput/passwordEditText/passwordLayout with passwordErrorText and passwordClearButton,
 * confirmPasswordLayout with confirmPasswordErrorText and confirmPasswordClearButton. While the
 * keyboard is up the big title (signUpButton) and the terms text hide and the compact upper title
 * (keyboardSignUpButton) shows.
 */
public final class SignUpInputBinding {
    public final FrameLayout root;
    public final View signUpBackBtn;
    public final ImageView signUpConfirmPasswordCancelBtn;
    public final EditText signUpConfirmPasswordEditText;
    public final TextView signUpConfirmPasswordErrorMessage;
    public final ImageView signUpEmailCancelBtn;
    public final EditText signUpEmailEditText;
    public final TextView signUpEmailErrorMessage;
    public final TextView signUpInputDescription;
    public final FrameLayout signUpInputLayout;
    public final TextView signUpInputSignUpBtn;
    public final FrameLayout signUpInputSignUpBtnLayout;
    public final TextView signUpInputTitle;
    public final TextView signUpInputUpperTitle;
    public final ImageView signUpPasswordCancelBtn;
    public final EditText signUpPasswordEditText;
    public final TextView signUpPasswordErrorMessage;
    public final ImageView signUpUsernameCancelBtn;
    public final EditText signUpUsernameEditText;
    public final TextView signUpUsernameErrorMessage;

    /**
     * Alias block: every field from here down is filled from one of the constructor's parameters,
     * never from a view of its own.
     */
    public final FrameLayout rootLayout;
    public final EditText emailInput;
    public final TextView emailHelpText;
    public final EditText usernameInput;
    public final TextView usernameHelpText;
    public final EditText passwordInput;
    public final EditText passwordEditText;
    public final EditText passwordLayout;
    public final TextView passwordErrorText;
    public final ImageView passwordClearButton;
    public final EditText confirmPasswordLayout;
    public final TextView confirmPasswordErrorText;
    public final ImageView confirmPasswordClearButton;
    public final TextView termsText;
    public final TextView signUpButton;
    public final TextView keyboardSignUpButton;

    /**
     * Several neighbouring parameters share a type, such as the EditText and TextView pairs.
     * Swapping two of them at the call site still compiles but wires the wrong view, so the
     * argument order must follow the parameter list exactly.
     */
    public SignUpInputBinding(FrameLayout root, View signUpBackBtn, ImageView signUpConfirmPasswordCancelBtn,
                              EditText signUpConfirmPasswordEditText, TextView signUpConfirmPasswordErrorMessage,
                              ImageView signUpEmailCancelBtn, EditText signUpEmailEditText,
                              TextView signUpEmailErrorMessage, TextView signUpInputDescription,
                              FrameLayout signUpInputLayout, TextView signUpInputSignUpBtn,
                              FrameLayout signUpInputSignUpBtnLayout, TextView signUpInputTitle,
                              TextView signUpInputUpperTitle, ImageView signUpPasswordCancelBtn,
                              EditText signUpPasswordEditText, TextView signUpPasswordErrorMessage,
                              ImageView signUpUsernameCancelBtn, EditText signUpUsernameEditText,
                              TextView signUpUsernameErrorMessage) {
        this.root = root;
        this.signUpBackBtn = signUpBackBtn;
        this.signUpConfirmPasswordCancelBtn = signUpConfirmPasswordCancelBtn;
        this.signUpConfirmPasswordEditText = signUpConfirmPasswordEditText;
        this.signUpConfirmPasswordErrorMessage = signUpConfirmPasswordErrorMessage;
        this.signUpEmailCancelBtn = signUpEmailCancelBtn;
        this.signUpEmailEditText = signUpEmailEditText;
        this.signUpEmailErrorMessage = signUpEmailErrorMessage;
        this.signUpInputDescription = signUpInputDescription;
        this.signUpInputLayout = signUpInputLayout;
        this.signUpInputSignUpBtn = signUpInputSignUpBtn;
        this.signUpInputSignUpBtnLayout = signUpInputSignUpBtnLayout;
        this.signUpInputTitle = signUpInputTitle;
        this.signUpInputUpperTitle = signUpInputUpperTitle;
        this.signUpPasswordCancelBtn = signUpPasswordCancelBtn;
        this.signUpPasswordEditText = signUpPasswordEditText;
        this.signUpPasswordErrorMessage = signUpPasswordErrorMessage;
        this.signUpUsernameCancelBtn = signUpUsernameCancelBtn;
        this.signUpUsernameEditText = signUpUsernameEditText;
        this.signUpUsernameErrorMessage = signUpUsernameErrorMessage;
        // Aliases are assigned after the primary fields but read only the parameters, so
        // reordering these assignments changes nothing.
        this.rootLayout = root;
        this.emailInput = signUpEmailEditText;
        this.emailHelpText = signUpEmailErrorMessage;
        this.usernameInput = signUpUsernameEditText;
        this.usernameHelpText = signUpUsernameErrorMessage;
        // passwordInput, passwordEditText and passwordLayout all hold the same EditText. Adding a
        // TextWatcher through two of these names attaches two watchers to one field, and both run
        // on every keystroke.
        this.passwordInput = signUpPasswordEditText;
        this.passwordEditText = signUpPasswordEditText;
        // Despite its name, passwordLayout is the password EditText itself, not a container.
        // Changing its background or visibility affects only the field.
        this.passwordLayout = signUpPasswordEditText;
        this.passwordErrorText = signUpPasswordErrorMessage;
        this.passwordClearButton = signUpPasswordCancelBtn;
        // Likewise confirmPasswordLayout is the confirm-password EditText; there is no separate
        // layout view for it.
        this.confirmPasswordLayout = signUpConfirmPasswordEditText;
        this.confirmPasswordErrorText = signUpConfirmPasswordErrorMessage;
        this.confirmPasswordClearButton = signUpConfirmPasswordCancelBtn;
        this.termsText = signUpInputDescription;
        // signUpButton is the large title TextView, and keyboardSignUpButton is the upper title.
        // Neither of them is the sign-up button frame, which is signUpInputSignUpBtnLayout.
        this.signUpButton = signUpInputTitle;
        this.keyboardSignUpButton = signUpInputUpperTitle;
    }
}
