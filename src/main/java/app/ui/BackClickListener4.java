/*
 * Click handler that forwards a tap to the back-press handling of the activity hosting the tag
 * feed fragment.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.TagFeedsFragment;

public final class BackClickListener4 implements View.OnClickListener {

    public final TagFeedsFragment fragment;

    public BackClickListener4(TagFeedsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the tap arrives.
        fragment.requireActivity().onBackPressed();
    }

}
