/*
 * Opens an email chooser from the forgot-password screen. The mail is addressed to the support
 * mailbox, with a localized subject prefix and a body that carries the app version and the OS.
 * ACTION_SENDTO with a bare mailto: URI limits the choice to apps that handle email.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.AppUtils;
import com.torvovio.line.android.contents.R;

public final class FeedbackEmailClickListener2 implements View.OnClickListener {
    public final ForgotPasswordFragment fragment;

    public FeedbackEmailClickListener2(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String versionName = AppUtils.getAppVersion(fragment.requireContext());

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]
                {"support@app.example"});
        // The subject ends with a colon and a space, leaving room for the user to type after it.
        String title = fragment.getResources().getString(R.string.email_title) + ": ";

        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT,
                "Please do not remove the information below"
                        + "\n" + "Version: " + versionName + ", OS: Android" + "\n");
        fragment.startActivity(Intent.createChooser(intent,
                fragment.getResources().getString(R.string.email_picker)));
    }
}
