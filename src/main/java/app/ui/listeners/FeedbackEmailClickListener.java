/*
 * Opens a mail app chooser with a ready-made feedback message. The message has a fixed recipient,
 * a subject made of the email_title string followed by ": ", and a body with the app version and
 * the OS.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.AppUtils;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class FeedbackEmailClickListener implements View.OnClickListener {

    public final SettingsActivity activity;

    public FeedbackEmailClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int i = SettingsActivity.REQUEST_CODE;
        SettingsActivity activity2 = this.activity;
        Intent intent = new Intent("android.intent.action.SENDTO");
        // SENDTO with a bare "mailto:" URI matches only apps that handle the mailto scheme, so the
        // chooser lists mail clients.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"admin@app.example"});
        StringBuilder subject = new StringBuilder();
        subject.append(activity2.getResources().getString(R.string.email_title));
        subject.append(": ");
        intent.putExtra("android.intent.extra.SUBJECT", subject.toString());
        // For a version string V the body reads "Please do not remove the information below", a
        // newline, then "Version: V, OS: Android" and a final newline.
        StringBuilder body = new StringBuilder("Please do not remove the information below\nVersion: ");
        body.append(AppUtils.getAppVersion(activity2.getApplicationContext()));
        body.append(", OS: Android\n");
        intent.putExtra("android.intent.extra.TEXT", body.toString());
        // createChooser makes the system ask which app to use each time instead of reusing a
        // default.
        activity2.startActivity(Intent.createChooser(intent, activity2.getResources().getString(R.string.email_picker)));
    }
}
