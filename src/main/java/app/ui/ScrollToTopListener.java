/*
 * Scrolls the template list's RecyclerView smoothly back to its first item when the view is
 * clicked.
 */
package app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torvovio.line.android.contents.ui.fragment.TemplateListFragment;

public final class ScrollToTopListener implements View.OnClickListener {
    public final TemplateListFragment fragment;

    public ScrollToTopListener(TemplateListFragment templateListFragment) {
        this.fragment = templateListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Reads the fragment's binding at click time, so the fragment's binding must be set when
        // the click arrives.
        RecyclerView recyclerView = (RecyclerView) fragment.binding.recyclerView;
        recyclerView.smoothScrollToPosition(0);
    }
}
