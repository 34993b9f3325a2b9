/*
 * Logs the click_edit_background_erase event through ComponentHolder, then asks
 * TemplateEditActivity to erase the background, so the event is recorded before the erase runs.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;

public final class TemplateEraseClickListener
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateEraseClickListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TemplateEditActivity activity = this.activity;
    ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_background_erase");
    activity.eraseBackground();
  }
}
