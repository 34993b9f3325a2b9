/*
 * Opens the account screen from settings on tap. The intent is built with the application context.
 * overridePendingTransition is called right after startActivity so that the slide-in-from-right
 * animation applies to this transition.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.MyAccountActivity;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class OpenMyAccountClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public OpenMyAccountClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = SettingsActivity.REQUEST_CODE;
        SettingsActivity activity = this.activity;
        Context context = activity.getApplicationContext();
        activity.startActivity(new Intent(context, MyAccountActivity.class));
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.no_change);
    }
}
