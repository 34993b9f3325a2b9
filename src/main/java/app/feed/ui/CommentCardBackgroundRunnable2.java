/*
 * When run, sets the comment_card_background drawable on a reply row's root view. It changes the
 * view only while the owning activity is valid and the comment dialog is still showing, so a run
 * that comes after the dialog has closed does nothing.
 */
package app.feed.ui;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.torvovio.line.android.contents.R;
import app.util.FragmentUtils;

public final class CommentCardBackgroundRunnable2 implements Runnable {
    public final CommentAdapter.SubCommentViewHolder holder;

    public CommentCardBackgroundRunnable2(CommentAdapter.SubCommentViewHolder feedCardHolder) {
        this.holder = feedCardHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CommentAdapter.SubCommentViewHolder feedCardHolder = this.holder;
        if (FragmentUtils.isActivityValid(feedCardHolder.outer.activity) && feedCardHolder.outer.dialog.isShowing()) {
            View view = feedCardHolder.binding.rootView;
            Context context = feedCardHolder.outer.context;
            view.setBackground(ContextCompat.getDrawable(context, R.drawable.comment_card_background));
        }
    }
}
