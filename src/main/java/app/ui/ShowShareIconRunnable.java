/*
 * When run, puts the share icon back on FeedDetailFragment's share button. The change is skipped
 * when isFragmentReady fails, so a late run does not touch the binding.
 */
package app.ui;

import com.torvovio.line.android.contents.R;

public final class ShowShareIconRunnable implements Runnable {
    public final FeedDetailFragment detailFragment;

    public ShowShareIconRunnable(FeedDetailFragment feedDetailFragment) {
        this.detailFragment = feedDetailFragment;
    }

    @Override
    public final void run() {
        FeedDetailFragment detailFragment = this.detailFragment;
        if (FeedDetailFragment.isFragmentReady(detailFragment)) {
            detailFragment.binding.shareButton.setImageResource(R.drawable.detail_icon_share);
        }
    }
}
