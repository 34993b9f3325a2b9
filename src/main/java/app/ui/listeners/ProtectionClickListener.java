/*
 * Opens the protection page by adding the url_protection string to a fixed base URL, then passing
 * the result to SettingsActivity.openUrl.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class ProtectionClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public ProtectionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingsActivity activity2 = this.activity;
        StringBuilder url = new StringBuilder("http://app.example/v1/");
        url.append(activity2.getString(R.string.url_protection));
        SettingsActivity.openUrl(activity2, url.toString());
    }
}
