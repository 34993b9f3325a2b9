/*
 * Ends image editing in TemplateEditActivity: it clears the selection in editorFragment, hides the
 * image panel and anchors the sliding panel. Without an editor fragment the click does nothing at
 * all, and the image panel stays as it was.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.ui.TemplateFragment;

public final class TemplateSaveClickListener
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateSaveClickListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TemplateEditActivity activity = this.activity;
    TemplateFragment fragment = activity.editorFragment;
    if (fragment == null) {
      return;
    }
    fragment.clearSelection();
    activity.hideImagePanel();
    activity.setPanelAnchored();
  }
}
