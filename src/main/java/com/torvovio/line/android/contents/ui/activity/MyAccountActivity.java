/*
 * Builds the account settings screen. onCreate inflates activity_my_account, resolves its six
 * views into a Binding, and gives each button a listener built around this activity. The password
 * entry is hidden when the saved user's isSocialLogin() is true. With no saved user (getUser
 * returns null), every entry stays visible. Back uses the default handling and then plays the
 * slide-out-right exit.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.LogoutClickListener;
import app.ui.listeners.MyAccountBackClickListener;
import app.ui.listeners.OpenAccountDetailClickListener;
import app.ui.listeners.OpenBlockedUsersClickListener;
import app.ui.listeners.OpenChangePasswordClickListener;
import app.ui.listeners.OpenEmailVerificationClickListener;

/**
 * The account screen of the settings: account details, password, email verification, blocked
 * users and log out. Accounts signed in through a social service have no password to change.
 */
public class MyAccountActivity extends AppCompatActivity {
    public static final int J = 0;

    public Binding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        // Binding must be built after setContentView, because its findViewById lookups only see
        // views of the inflated layout. Built earlier, every field would be null and the listener
        // wiring below would throw.
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new MyAccountBackClickListener(this));
        binding.accountDetailButton.setOnClickListener(new OpenAccountDetailClickListener(this));
        binding.changePasswordButton.setOnClickListener(new OpenChangePasswordClickListener(this));
        binding.emailVerificationButton.setOnClickListener(new OpenEmailVerificationClickListener(this));
        binding.blockedUsersButton.setOnClickListener(new OpenBlockedUsersClickListener(this));
        binding.logoutButton.setOnClickListener(new LogoutClickListener(this));
        User user = AppUtils.getUser(getApplicationContext());
        if (user != null && user.isSocialLogin()) {
            binding.changePasswordButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The transition is set right after the default back handling finishes the screen, so this
        // screen slides out to the right instead of using the default animation.
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_my_account. */
    public static final class Binding {
        public final TextView backButton;
        public final TextView accountDetailButton;
        public final TextView changePasswordButton;
        public final TextView emailVerificationButton;
        public final TextView blockedUsersButton;
        public final TextView logoutButton;

        /**
         * Takes any AppCompatActivity, but the ids belong to activity_my_account. A view missing
         * from the current layout leaves its field null.
         */
        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.myAccountBackBtn);
            accountDetailButton = activity.findViewById(R.id.myAccountDetailBtn);
            changePasswordButton = activity.findViewById(R.id.myAccountChangePasswordBtn);
            emailVerificationButton = activity.findViewById(R.id.myAccountEmailVerificationBtn);
            blockedUsersButton = activity.findViewById(R.id.myAccountBlockedUsersBtn);
            logoutButton = activity.findViewById(R.id.myAccountLogoutBtn);
        }
    }
}
