package app.ui;

import app.support.AppUtils;
import com.torvovio.line.android.contents.R;
import t0.b_2;

public final class FeedDetailLikeCallback implements b_2.h_2 {
    public final FeedDetailFragment fragment;

    public FeedDetailLikeCallback(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b() {
        // Does nothing unless the fragment is ready.
        if (FeedDetailFragment.isFragmentReady(fragment)) {
            // Guests get the plain like icon and everyone else gets the liked icon. likeAnimPlayed
            // is reset in both cases.
            if (AppUtils.isGuestUser(fragment.T())) {
                fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_like);
            } else {
                fragment.binding.likeIcon.setImageResource(R.drawable.detail_icon_liked);
            }
            fragment.likeAnimPlayed = false;
        }
    }
}
