/*
 * Logs the user out from MyAccountActivity. The access token and refresh token are removed from
 * the app's shared preferences and the push-notification flag is cleared. SplashActivity is then
 * started with task flags, so the app restarts from the splash screen.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.support.AppUtils;
import com.torvovio.line.android.contents.ui.activity.MyAccountActivity;
import com.torvovio.line.android.contents.ui.activity.SplashActivity;

public final class LogoutClickListener implements View.OnClickListener {
    public final MyAccountActivity activity;

    public LogoutClickListener(MyAccountActivity myAccountActivity) {
        this.activity = myAccountActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = MyAccountActivity.J;
        MyAccountActivity myAccountActivity = this.activity;
        Context applicationContext = myAccountActivity.getApplicationContext();
        if (applicationContext != null) {
            // Both removals use apply, which writes asynchronously; each removal is skipped if the
            // application context is null.
            SharedPreferences.Editor edit = applicationContext.getSharedPreferences("lf_athens_shared_preferences_tag", 0).edit();
            edit.remove("lf_athens_token_tag");
            edit.apply();
        }
        Context applicationContext2 = myAccountActivity.getApplicationContext();
        if (applicationContext2 != null) {
            SharedPreferences.Editor edit2 = applicationContext2.getSharedPreferences("lf_athens_shared_preferences_tag", 0).edit();
            edit2.remove("lf_athens_refresh_token_tag");
            edit2.apply();
        }

        // The tokens and the push flag are cleared before the splash screen is started.
        AppUtils.clearPushNotificationFlag(myAccountActivity.getApplicationContext());

        // Restart from the splash screen with a fresh task.
        Intent intent = new Intent(myAccountActivity.getApplicationContext(), SplashActivity.class);
        intent.addFlags(268435456);
        intent.addFlags(32768);
        myAccountActivity.startActivity(intent);
    }
}
