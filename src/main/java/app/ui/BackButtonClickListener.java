/*
 * Sends a back press to the host activity of the FeedListFragment when the view is clicked, and
 * does nothing when no activity is attached.
 */
package app.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.fragment.FeedListFragment;

public final class BackButtonClickListener implements View.OnClickListener {

    public final FeedListFragment feedListFragment;

    public BackButtonClickListener(FeedListFragment feedListFragment) {
        this.feedListFragment = feedListFragment;
    }

    @Override
    public final void onClick(View view) {
        FeedListFragment feedListFragment = this.feedListFragment;
        // getActivity returns null once the fragment is detached, so a late click returns here
        // instead of throwing.
        if (feedListFragment.getActivity() == null) {
            return;
        }
        feedListFragment.getActivity().onBackPressed();
    }

}
