/*
 * Builds the settings screen and keeps the push switch's shown state in pushEnabled. onCreate
 * resolves the views of activity_settings into a Binding, gives each entry a listener built around
 * this activity, and fills in the version text. It hides the account entry when there is no saved
 * user or the user is a guest, then draws the switch from the saved user's push state. Listeners
 * read the state through isPushEnabled and redraw it through setPushSwitch or applyPushState,
 * which keep the field, image and content description in step. openUrl and openWebPage show a URL
 * in WebViewActivity with a slide-in from the right, and back mirrors that with a slide-out.
 */
package com.torvovio.line.android.contents.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.model.User;

import app.support.AppUtils;
import app.ui.listeners.FeedbackEmailClickListener;
import app.ui.listeners.OpenMyAccountClickListener;
import app.ui.listeners.PrivacyClickListener;
import app.ui.listeners.ProtectionClickListener;
import app.ui.listeners.SettingsBackClickListener;
import app.ui.listeners.SettingsCopyLinkClickListener;
import app.ui.listeners.SettingsNoticeClickListener;
import app.ui.listeners.SettingsPushToggleListener;
import app.ui.listeners.TermsClickListener;

/**
 * Deco settings, opened from the profile tab: push on and off, the terms, privacy, protection,
 * copy and notice pages, feedback mail and the account screen.
 */
public class SettingsActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 0;

    public Binding binding;
    public boolean pushEnabled;

    /** Opens a page inside the app. */
    public static void openUrl(SettingsActivity activity, String url) {
        Intent intent = new Intent(activity.getApplicationContext(), WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL_TAG, url);
        activity.startActivity(intent);
        // The transition must follow startActivity directly for the slide-in to replace the
        // default animation.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }

    public static void openWebPage(SettingsActivity activity, String url) {
        openUrl(activity, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        binding = new Binding(this);
        binding.backButton.setOnClickListener(new SettingsBackClickListener(this));
        binding.pushSwitch.setOnClickListener(new SettingsPushToggleListener(this));
        binding.termsButton.setOnClickListener(new TermsClickListener(this));
        binding.privacyButton.setOnClickListener(new PrivacyClickListener(this));
        binding.protectionButton.setOnClickListener(new ProtectionClickListener(this));
        binding.copyButton.setOnClickListener(new SettingsCopyLinkClickListener(this));
        binding.noticeButton.setOnClickListener(new SettingsNoticeClickListener(this));
        binding.feedbackButton.setOnClickListener(new FeedbackEmailClickListener(this));
        binding.accountButton.setOnClickListener(new OpenMyAccountClickListener(this));
        binding.versionText.setText(AppUtils.getAppVersion(getApplicationContext()));
        User user = AppUtils.getUser(getApplicationContext());
        // Guests have no account screen.
        if (user == null || user.isGuest()) {
            binding.accountButton.setVisibility(android.view.View.GONE);
        }
        // A null user shows push as off. animate is false because this is the first draw, not a
        // change by the user. Example: a saved user whose getPushState() is true starts with
        // settings_switch_on and pushEnabled true.
        setPushSwitch(user != null && user.getPushState(), false);
    }

    /**
     * Reports the state last drawn, not one read back from the saved user. It stays current only
     * as long as every change goes through setPushSwitch.
     */
    public boolean isPushEnabled() {
        return pushEnabled;
    }

    /** Shows the push state; animate is for a change made by the user. */
    public void setPushSwitch(boolean enabled, boolean animate) {
        // The field is set before the view, so a listener reading isPushEnabled sees the new value
        // within the same call. The image and content description switch together, so screen
        // readers announce what is drawn.
        pushEnabled = enabled;
        binding.pushSwitch.setImageResource(enabled ? R.drawable.settings_switch_on : R.drawable.settings_switch_off);
        binding.pushSwitch.setContentDescription(getString(enabled ? R.string.settings_push_on : R.string.settings_push_off));
    }

    public void applyPushState(boolean enabled, boolean animate) {
        setPushSwitch(enabled, animate);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.no_change, R.anim.slide_out_right);
    }

    /** The views of activity_settings. */
    public static final class Binding {
        public final TextView backButton;
        public final ImageView pushSwitch;
        public final TextView termsButton;
        public final TextView privacyButton;
        public final TextView protectionButton;
        public final TextView copyButton;
        public final TextView noticeButton;
        public final TextView feedbackButton;
        public final TextView accountButton;
        public final TextView versionText;

        /**
         * Takes any AppCompatActivity, but the ids belong to activity_settings. It must run after
         * setContentView, or every field is null.
         */
        public Binding(AppCompatActivity activity) {
            backButton = activity.findViewById(R.id.settingsBackBtn);
            pushSwitch = activity.findViewById(R.id.settingsPushSwitch);
            termsButton = activity.findViewById(R.id.settingsTermsBtn);
            privacyButton = activity.findViewById(R.id.settingsPrivacyBtn);
            protectionButton = activity.findViewById(R.id.settingsProtectionBtn);
            copyButton = activity.findViewById(R.id.settingsCopyBtn);
            noticeButton = activity.findViewById(R.id.settingsNoticeBtn);
            feedbackButton = activity.findViewById(R.id.settingsFeedbackBtn);
            accountButton = activity.findViewById(R.id.settingsAccountBtn);
            versionText = activity.findViewById(R.id.settingsVersionText);
        }
    }
}
