/*
 * Click handler that sends action code 2 for the host dialog's item. It checks the comment first
 * and the sub-comment only when there is no comment, and ignores the tap if neither is set.
 */
package app.ui;

import android.view.View;

public final class CommentMenuTwoClickListener implements View.OnClickListener
{
    public final CommentDialog host;

    public CommentMenuTwoClickListener(CommentDialog dialog)
    {
        this.host = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if (host.comment != null)
        {
            CommentDialog.likeComment(host, host.comment, 2);
        }
        else if (host.subComment != null)
        {
            CommentDialog.likeSubComment(host, host.subComment, 2);
        }
    }
}
