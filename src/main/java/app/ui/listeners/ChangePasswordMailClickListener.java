/*
 * Opens a mail composer for a support message from the password change screen. It builds a SENDTO
 * intent with a fixed recipient and a subject made of the email_title string followed by ": ". It
 * adds a body that carries the app version and OS, then shows the system chooser titled with
 * email_picker.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.ChangePasswordActivity;

import app.support.AppUtils;

public final class ChangePasswordMailClickListener
  implements View.OnClickListener
{
  public final ChangePasswordActivity activity;
  
  public ChangePasswordMailClickListener(ChangePasswordActivity paramChangePasswordActivity)
  {
    this.activity = paramChangePasswordActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    ChangePasswordActivity activity = this.activity;
    Intent localIntent = new Intent("android.intent.action.SENDTO");
    // With ACTION_SENDTO, the bare mailto: URI limits matches to mail apps; the recipient travels
    // in the EMAIL extra instead.
    localIntent.setData(Uri.parse("mailto:"));
    localIntent.putExtra("android.intent.extra.EMAIL", new String[] { "support@mail.example" });
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(activity.getResources().getString(R.string.email_title));
    localStringBuilder.append(": ");
    localIntent.putExtra("android.intent.extra.SUBJECT", localStringBuilder.toString());
    // A new builder for the body gives a keep-this-info line, then a line such as "Version: <app
    // version>, OS: Android".
    localStringBuilder = new StringBuilder();
    localStringBuilder.append("Please do not remove the information below\n");
    localStringBuilder.append("Version: ");
    localStringBuilder.append(AppUtils.getAppVersion(activity.getApplicationContext()));
    localStringBuilder.append(", OS: Android\n");
    localIntent.putExtra("android.intent.extra.TEXT", localStringBuilder.toString());
    activity.startActivity(Intent.createChooser(localIntent, activity.getResources().getString(R.string.email_picker)));
  }
}
