/*
 * Leaves TemplateEditActivity from the close button. The sliding panel is collapsed first, then
 * the activity's back handling runs.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class TemplateCloseClickListener
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateCloseClickListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TemplateEditActivity activity = this.activity;
    activity.binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    activity.onBackPressed();
  }
}
