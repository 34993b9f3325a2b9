/*
 * Gives the search button two roles in TemplateEditActivity. While the caption input has focus,
 * the button empties any text, drops focus and calls clearSearch. Otherwise it hides the keyboard
 * and the text search.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.util.FragmentUtils;

public final class TemplateSearchClickListener
  implements View.OnClickListener
{
  public final TemplateEditActivity activity;
  
  public TemplateSearchClickListener(TemplateEditActivity paramTemplateEditActivity)
  {
    this.activity = paramTemplateEditActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    TemplateEditActivity activity = this.activity;
    if (activity.binding.captionInput.hasFocus())
    {
      // While typing, the button clears the input and leaves the field
      if (activity.binding.captionInput.getText().toString().length() > 0) {
        activity.binding.captionInput.getText().clear();
      }
      activity.binding.captionInput.clearFocus();
      TemplateEditActivity.clearSearch(activity);
    }
    else
    {
      // The keyboard is hidden before the text search, in this order.
      FragmentUtils.hideKeyboard(activity);
      activity.hideTextSearch();
    }
  }
}
