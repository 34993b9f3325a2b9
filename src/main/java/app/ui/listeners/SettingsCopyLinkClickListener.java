/*
 * Opens a web page when the copy-link setting is tapped. The address is a fixed prefix joined with
 * the url_copy string resource and is handed to SettingsActivity.openWebPage.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.SettingsActivity;

public final class SettingsCopyLinkClickListener
  implements View.OnClickListener
{
  public final SettingsActivity activity;
  
  public SettingsCopyLinkClickListener(SettingsActivity paramSettingsActivity)
  {
    this.activity = paramSettingsActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    SettingsActivity activity = this.activity;
    SettingsActivity.openWebPage(activity, "http://web.example/v1/" + activity.getString(R.string.url_copy));
  }
}
