package app.ui;

import android.view.View;

/**
 * The owner's name or image on a feed detail page: opens the owner's profile.
 */
public final class FeedProfileNameClickListener implements View.OnClickListener {
    public final FeedDetailFragment fragment;

    public FeedProfileNameClickListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.feed != null) {
            fragment.navigateToProfile(fragment.feed.getOwner());
        }
    }
}
