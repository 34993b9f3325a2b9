/*
 * Fills the account screen from the user stored by AppUtils and gives the back and delete buttons
 * listener objects built with this activity. Leaving by the system back key replaces the default
 * exit transition with the no_change and slide_out_right animations.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.AccountDetailBackClickListener;
import app.ui.listeners.AccountDetailDialogClickListener;

/**
 * The signed-in account's details (username, email, how it signs in, since when) and the way to
 * delete the account.
 */
public class AccountDetailActivity extends AppCompatActivity {
    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        // Built right after setContentView, since Binding looks its views up in the inflated
        // layout and would find none before it.
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new AccountDetailBackClickListener(this));
        binding.deleteButton.setOnClickListener(new AccountDetailDialogClickListener(this));
        User user = AppUtils.getUser(getApplicationContext());
        // With no stored user, the four fields keep whatever text the layout gives them; the
        // buttons are wired either way.
        if (user != null) {
            binding.usernameText.setText(user.getUsername());
            binding.emailText.setText(user.getEmail());
            // A social login shows the value of getOauthProvider; any other account shows the
            // localized email-login string instead.
            binding.providerText.setText(user.isSocialLogin() ? user.getOauthProvider() : getString(R.string.account_detail_email_login));
            binding.createdAtText.setText(user.getCreatedAt());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed has finished the activity, so it sets the animations for
        // that closing transition.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_account_detail. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView usernameText;
        public final TextView emailText;
        public final TextView providerText;
        public final TextView createdAtText;
        public final TextView deleteButton;

        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.accountDetailBackBtn);
            usernameText = activity.findViewById(R.id.accountDetailUsername);
            emailText = activity.findViewById(R.id.accountDetailEmail);
            providerText = activity.findViewById(R.id.accountDetailProvider);
            createdAtText = activity.findViewById(R.id.accountDetailCreatedAt);
            deleteButton = activity.findViewById(R.id.accountDetailDeleteBtn);
        }
    }
}
