/*
 * Shows an email field filled with the saved user's address and connects the back button, the
 * field and the submit button to their listeners. updateSubmitState reads emailValid, which starts
 * false, to choose the submit button's enabled or disabled background. Leaving by back plays a
 * slide-out-right animation.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.EmailCheckClickListener;
import app.ui.listeners.EmailTextWatcher;
import app.ui.listeners.EmailVerificationBackListener;

/**
 * Email verification: the address (the account's own, or a new free one) gets a verification
 * mail; the submit button is active only for a valid address.
 */
public class EmailVerificationActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public Binding binding;
    public User currentUser;
    public boolean emailValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_verification);
        binding = new Binding(this);
        currentUser = AppUtils.getUser(getApplicationContext());
        binding.backButton.setOnClickListener(new EmailVerificationBackListener(this));
        binding.emailInput.addTextChangedListener(new EmailTextWatcher(this));
        binding.submitButton.setOnClickListener(new EmailCheckClickListener(this));
        // The text is set only after the watcher is attached, so the prefilled address goes
        // through EmailTextWatcher just as typed text would.
        binding.emailInput.setText(currentUser.getEmail());
    }

    /** The submit button shows whether the address may be sent. */
    public void updateSubmitState() {
        // Only the background changes here; the click listener stays attached whether or not the
        // address is valid.
        binding.submitButton.setBackgroundResource(emailValid ? R.drawable.sign_up_btn_background : R.drawable.sign_up_btn_disable_background);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super so the closing transition is the slide-out animation rather
        // than the default.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_email_verification; errorLabel and errorText name one view. */
    public static final class Binding {
        public final TextView backButton;
        public final EditText emailInput;
        public final EditText inputField;
        public final ImageView statusIcon;
        public final TextView errorLabel;
        public final TextView errorText;
        public final TextView submitButton;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.emailVerificationBackBtn);
            emailInput = activity.findViewById(R.id.emailVerificationInput);
            // inputField is the same view as emailInput, so code may use either name.
            inputField = emailInput;
            statusIcon = activity.findViewById(R.id.emailVerificationStatusIcon);
            errorLabel = activity.findViewById(R.id.emailVerificationErrorText);
            errorText = errorLabel;
            submitButton = activity.findViewById(R.id.emailVerificationSubmitBtn);
        }
    }
}
