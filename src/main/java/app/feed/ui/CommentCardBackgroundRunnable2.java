package app.feed.ui;

import android.content.Context;
import android.view.View;

import b0.ColorCompat;
import com.torvovio.line.android.contents.R;
import t4.FragmentUtils;

/**
 * Deferred task that restores a comment card's background.
 */
public final class CommentCardBackgroundRunnable2 implements Runnable {
    public final CommentAdapter.FeedCardHolder holder;

    public CommentCardBackgroundRunnable2(CommentAdapter.FeedCardHolder feedCardHolder) {
        this.holder = feedCardHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentAdapter.FeedCardHolder feedCardHolder = this.holder;
        // It runs later, so it first checks that the activity is still valid and the dialog still
        // showing.
        if (FragmentUtils.isActivityValid(feedCardHolder.outer.activity) && feedCardHolder.outer.dialog.isShowing()) {
            View view = feedCardHolder.binding.rootView;
            Context context = feedCardHolder.outer.context;
            Object lock = ColorCompat.lock;
            view.setBackground(ColorCompat.DrawableCompat.getDrawable(context, R.drawable.comment_card_background));
        }
    }
}
