/*
 * Opens the notice page from settings. Here the url_notice string resource is the whole address
 * passed to SettingsActivity.openWebPage, with no prefix added.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class SettingsNoticeClickListener
  implements View.OnClickListener
{
  public final SettingsActivity activity;
  
  public SettingsNoticeClickListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsActivity activity = this.activity;
    SettingsActivity.openWebPage(activity, activity.getString(R.string.url_notice));
  }
}
