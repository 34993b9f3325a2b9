/*
 * Leaves the crop mode of EditActivity by hiding the crop frame and the effect layout and showing
 * the panel layout again. INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditCloseClickListener
  implements View.OnClickListener
{
  public final EditActivity activity;
  
  public EditCloseClickListener(EditActivity paramEditActivity)
  {
    this.activity = paramEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    EditActivity activity = this.activity;
    activity.binding.cropFrame.setVisibility(View.INVISIBLE);
    activity.binding.panelLayout.setVisibility(View.VISIBLE);
    activity.binding.effectLayoutE.setVisibility(View.INVISIBLE);
  }
}
