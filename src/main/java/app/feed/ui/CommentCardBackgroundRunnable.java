/*
 * Restores a comment card's default background drawable when run later as a Runnable. It does
 * nothing once the adapter's activity is no longer alive or its dialog has been dismissed.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.R;

import androidx.core.content.ContextCompat;
import app.util.FragmentUtils;

public final class CommentCardBackgroundRunnable implements Runnable {

    public final CommentAdapter.CommentViewHolder holder;

    public CommentCardBackgroundRunnable(CommentAdapter.CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    @Override
    public final void run() {
        CommentAdapter.CommentViewHolder vh = holder;
        CommentAdapter adapter = vh.adapter;
        // Checking the activity first keeps a delayed run from touching the dialog or views of a
        // closed screen.
        if (!FragmentUtils.isActivityAlive(adapter.activity)) return;
        if (!adapter.dialog.isShowing()) return;

        View cardLayout = vh.binding.cardLayout;
        cardLayout.setBackground(
                ContextCompat.getDrawable(adapter.context, R.drawable.comment_card_background));
    }
}
