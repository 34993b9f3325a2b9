/*
 * Click handler for a ForgotPasswordDoneFragment that builds a mail intent with a fixed recipient,
 * a subject made of the email_title string and a colon, and a body giving the app version and the
 * OS. It then starts that intent through a chooser titled with email_picker.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.support.AppUtils;

import com.torvovio.line.android.contents.R;

/**
 * Opens an e-mail chooser for sending feedback, with the app version prefilled.
 */
public final class FeedbackEmailClickListener implements View.OnClickListener {
    public final ForgotPasswordDoneFragment fragment;

    public FeedbackEmailClickListener(ForgotPasswordDoneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ForgotPasswordDoneFragment f = fragment;
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with mailto: data narrows the chooser to apps that handle mail.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@company.example"});
        intent.putExtra(Intent.EXTRA_SUBJECT, f.getResources().getString(R.string.email_title) + ": ");
        intent.putExtra(Intent.EXTRA_TEXT, "Please do not remove the information below" + "\n" + "Version: " + AppUtils.getAppVersion(f.requireContext()) + ", OS: " + "Android" + "\n");
        f.startActivity(Intent.createChooser(intent, f.getResources().getString(R.string.email_picker)));
    }
}
