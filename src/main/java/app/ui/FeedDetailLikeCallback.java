/*
 * Runs when a like animation on FeedDetailFragment ends and sets the final like icon, but only
 * while isFragmentReady holds for the fragment.
 */
package app.ui;

import app.support.AppUtils;
import com.torvovio.line.android.contents.R;
import androidx.dynamicanimation.animation.DynamicAnimation;

public final class FeedDetailLikeCallback implements androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener {
    public final FeedDetailFragment fragment;

    public FeedDetailLikeCallback(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(androidx.dynamicanimation.animation.DynamicAnimation animation, boolean canceled, float value, float velocity) {
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            // Guest users get the plain like drawable and everyone else gets the liked drawable.
            // likeAnimPlayed is then cleared in either case.
            if (AppUtils.isGuestUser(fragment.requireContext())) {
                fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_like);
            } else {
                fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_liked);
            }
            fragment.likeAnimPlayed = false;
        }
    }
}
