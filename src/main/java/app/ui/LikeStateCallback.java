package app.ui;

import app.support.AppUtils;

import com.torvovio.line.android.contents.R;

/**
 * Restores the like icon once the animation has ended.
 */
public final class LikeStateCallback implements t0.b_2.h_2 {
    public final FeedDetailFragment host;

    public LikeStateCallback(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void b() {
        FeedDetailFragment fragment = host;
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;
        // Guest users get the plain like icon and everyone else the liked icon.
        if (AppUtils.isGuestUser(fragment.T())) {
            fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_like);
        } else {
            fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_liked);
        }
        // Cleared only when the fragment is ready, after the icon has been restored.
        fragment.likeAnimPlayed = false;
    }
}
