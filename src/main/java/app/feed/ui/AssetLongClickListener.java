/*
 * Long-press handler for a comment row that asks the adapter's CommentDialog2 to show the options
 * for the row's comment.
 */
package app.feed.ui;

import android.view.View;

import app.ui.CommentDialog2;

public final class AssetLongClickListener implements View.OnLongClickListener {
    public final CommentAdapter.CommentViewHolder holder;

    public AssetLongClickListener(CommentAdapter.CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CommentAdapter commentAdapter = this.holder.adapter;
        ((CommentDialog2) commentAdapter.dialog).showCommentOptions(this.holder.comment, null);
        // Returning false reports the long press as not consumed, so the view's own handling may
        // still run afterwards.
        return false;
    }
}
