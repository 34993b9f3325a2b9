/*
 * Animation-end listener that, once FeedDetailFragment.isFragmentReady passes, sets the like icon
 * to detail_icon_like for guest users and detail_icon_liked for everyone else, then clears
 * likeAnimPlayed.
 */
package app.ui;

import app.support.AppUtils;

import com.torvovio.line.android.contents.R;

/**
 * Restores the like icon once the animation has ended.
 */
public final class LikeStateCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment host;

    public LikeStateCallback(FeedDetailFragment host) {
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        FeedDetailFragment fragment = host;
        if (!FeedDetailFragment.isFragmentReady(fragment)) return;
        if (AppUtils.isGuestUser(fragment.requireContext())) {
            fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_like);
        } else {
            fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_liked);
        }
        // canceled is never checked, so the flag is cleared whether the animation finished or was
        // cancelled.
        fragment.likeAnimPlayed = false;
    }
}
