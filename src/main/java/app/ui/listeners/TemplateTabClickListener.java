/*
 * Opens the sticker panel of TemplateEditActivity on index 1 for every click; the index is fixed
 * and does not depend on the clicked view.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateTabClickListener
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateTabClickListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    this.activity.showStickerPanel(1);
  }
}
