/*
 * Switches TemplateEditActivity between search and normal tools as the search field gains or loses
 * focus. On focus it hides the tool and category layouts and shows the result layout. It then
 * makes the result list the panel's scrollable view, expands the panel and labels the button
 * cancel. On losing focus it hands over to closeSearch and labels the button done.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.databinding.MediaEditorBinding;

public final class TemplateFocusChangeListener
  implements View.OnFocusChangeListener
{
  public final TemplateEditActivity activity;
  
  public TemplateFocusChangeListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    TemplateEditActivity activity = this.activity;
    if (paramBoolean)
    {
      // Show the search results in a fully expanded panel
      activity.binding.toolLayout.setVisibility(View.INVISIBLE);
      activity.binding.searchResultLayout.setVisibility(View.VISIBLE);
      activity.binding.categoryLayout.setVisibility(View.INVISIBLE);
      MediaEditorBinding binding = activity.binding;
      // Setting the scrollable view lets the sliding panel pass drags to the result list instead
      // of moving the panel.
      binding.slidingPanel.setScrollableView(binding.searchResultList);
      MediaEditorBinding currentBinding = activity.binding;
      if (currentBinding != null) {
        currentBinding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
      }
      activity.binding.searchLabel.setText(activity.getString(R.string.cancel));
    }
    else
    {
      // Label changes after closeSearch, so the button reads done whatever closeSearch does to the
      // layout.
      TemplateEditActivity.closeSearch(activity);
      activity.binding.searchLabel.setText(activity.getString(R.string.done));
    }
  }
}
