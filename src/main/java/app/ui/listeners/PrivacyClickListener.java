/*
 * Opens the privacy page through SettingsActivity.openUrl, using the url_privacy_settings string
 * as the whole address with no base prefix.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class PrivacyClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public PrivacyClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity activity2 = this.activity;
        String privacy = activity2.getString(R.string.url_privacy_settings);
        SettingsActivity.openUrl(activity2, privacy);
    }
}
