/*
 * Turns a click on a view into a back press on the template list fragment's activity; the fragment
 * is fixed when the listener is built.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.TemplateListFragment;

/**
 * Calls onBackPressed on whatever fragment.getActivity() returns. Nothing happens while that is null.
 */
public final class TemplateListBackListener implements View.OnClickListener {

    /**
     * Its activity is looked up again on each click rather than stored.
     */
    public final TemplateListFragment fragment;

    @Override
    public final void onClick(View view) {
        TemplateListFragment fragment = this.fragment;
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.getActivity().onBackPressed();
    }

    public TemplateListBackListener(TemplateListFragment fragment) {
        this.fragment = fragment;
    }
}
