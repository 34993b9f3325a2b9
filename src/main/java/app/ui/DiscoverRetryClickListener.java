package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

import app.util.FragmentUtils;

/**
 * The search cancel button: closes the keyboard and returns the discover tab to its list.
 */
public final class DiscoverRetryClickListener implements View.OnClickListener {
    public final DiscoverFragment fragment;

    public DiscoverRetryClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.binding == null) {
            return;
        }
        FragmentUtils.hideKeyboard(fragment.getActivity());
        fragment.exitSearch();
    }
}
