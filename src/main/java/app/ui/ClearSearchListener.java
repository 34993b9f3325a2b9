/*
 * Empties the search text box of TemplateEditActivity when its view is clicked, clearing the
 * existing Editable in place.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class ClearSearchListener implements View.OnClickListener {
    public final TemplateEditActivity searchPanel;

    public ClearSearchListener(TemplateEditActivity searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        searchPanel.binding.searchEditText.getText().clear();
    }
}
