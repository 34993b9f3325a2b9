/*
 * Routes a click on the back view to EmailVerificationActivity.onBackPressed, so it acts like the
 * system back action.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EmailVerificationActivity;

public final class EmailVerificationBackListener
  implements View.OnClickListener
{
  public final EmailVerificationActivity activity;
  
  public EmailVerificationBackListener(EmailVerificationActivity paramEmailVerificationActivity)
  {
    this.activity = paramEmailVerificationActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.onBackPressed();
  }
}
