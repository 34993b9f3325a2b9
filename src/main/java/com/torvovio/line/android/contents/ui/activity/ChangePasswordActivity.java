/*
 * Reads the stored user once in onCreate, shows its email, and gives the back, done and mail
 * buttons each a listener built with this activity. account and passwordChanged are public fields,
 * reachable from those listeners; nothing in this class changes passwordChanged after its initial
 * false.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.ChangePasswordBackClickListener;
import app.ui.listeners.ChangePasswordMailClickListener;
import app.ui.listeners.ChangePasswordSubmitClickListener;

/**
 * Changing the password goes by mail: the button asks the server to mail the account a link;
 * once it is sent the same button closes the screen.
 */
public class ChangePasswordActivity extends AppCompatActivity {
    public Binding binding;
    public User account;
    public boolean passwordChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        binding = new Binding(this);
        // The screen relies on a stored user being present, because getEmail is called on the
        // result without a check.
        account = AppUtils.getUser(getApplicationContext());
        binding.emailText.setText(account.getEmail());
        binding.backButton.setOnClickListener(new ChangePasswordBackClickListener(this));
        // The done and mail buttons get separate listeners, so each can act on the same activity
        // state in its own way.
        binding.doneButton.setOnClickListener(new ChangePasswordSubmitClickListener(this));
        binding.mailButton.setOnClickListener(new ChangePasswordMailClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity is finished, setting the no_change and slide_out_right
        // animations for that transition.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_change_password. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView emailText;
        public final TextView descriptionView;
        public final TextView doneButton;
        public final TextView mailButton;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.changePasswordBackBtn);
            emailText = activity.findViewById(R.id.changePasswordEmail);
            descriptionView = activity.findViewById(R.id.changePasswordDescription);
            doneButton = activity.findViewById(R.id.changePasswordDoneBtn);
            mailButton = activity.findViewById(R.id.changePasswordMailBtn);
        }
    }
}
