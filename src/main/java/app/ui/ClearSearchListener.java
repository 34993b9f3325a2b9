package app.ui;

import android.view.View;

/**
 * Empties the search field on click. The panel's binding is not null-checked here.
 */
public final class ClearSearchListener implements View.OnClickListener {
    public final SearchPanel searchPanel;

    public ClearSearchListener(SearchPanel searchPanel) {
        this.searchPanel = searchPanel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        searchPanel.binding.searchEditText.getText().clear();
    }
}
