/*
 * Click handler for a comment row. A guest gets the main dialog dismissed; anyone else gets the
 * row's comment set as the reply target in the comment dialog.
 */
package app.feed.ui;

import android.view.View;

import app.ui.CommentDialog2;

public final class AssetItemClickListener implements View.OnClickListener {
    public final CommentAdapter.CommentViewHolder holder;

    public AssetItemClickListener(CommentAdapter.CommentViewHolder commentViewHolder) {
        this.holder = commentViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The guest check comes first, so a guest never reaches the reply path.
        if (CommentAdapter.isGuest(this.holder.adapter)) {
            this.holder.adapter.dismissMainDialog();
            return;
        }
        // The adapter's dialog field must hold a CommentDialog2, or the cast below throws.
        CommentAdapter commentAdapter = this.holder.adapter;
        ((CommentDialog2) commentAdapter.dialog).setReplyTarget(this.holder.comment, null);
    }
}
