/*
 * Hides the keyboard when the discover search field reports editor action 3 and consumes that
 * action.
 */
package app.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.FragmentUtils;

import com.torvovio.line.android.contents.ui.fragment.DiscoverFragment;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final DiscoverFragment fragment;

    public SearchEditorActionListener(DiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returning false leaves every other action to the text view's default handling.
        if (i != 3) {
            return false;
        }
        FragmentUtils.hideKeyboard(this.fragment.requireActivity());
        return true;
    }
}
