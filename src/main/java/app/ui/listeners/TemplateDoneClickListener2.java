/*
 * Ends palette editing in TemplateEditActivity: it hides the palette layout, then returns the
 * sliding panel to its anchored state through setPanelAnchored.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateDoneClickListener2
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateDoneClickListener2(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TemplateEditActivity activity = this.activity;
    activity.hidePaletteLayout();
    activity.setPanelAnchored();
  }
}
