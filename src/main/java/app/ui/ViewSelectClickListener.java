/*
 * Click handler that toggles the selection of the TemplateFragment's tool button.
 */
package app.ui;

import android.view.View;

public final class ViewSelectClickListener implements View.OnClickListener {
  public final TemplateFragment presenter;

  public ViewSelectClickListener(TemplateFragment presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onClick(View view) {
    TemplateFragment presenter = this.presenter;
    // Tapping the already selected tool only clears the selection.
    if ((presenter.binding != null
            && presenter.selectedView != null
            && presenter.selectedView.equals(presenter.binding.toolButton))) {
      presenter.clearSelection();
    } else {
      // Otherwise any previous selection is cleared first. The indicator is then shown and the
      // tool button is selected with the argument 0.
      presenter.clearSelection();
      presenter.binding.toolIndicator.setVisibility(View.VISIBLE);
      presenter.selectTool(presenter.binding.toolButton, 0);
    }
  }
}
