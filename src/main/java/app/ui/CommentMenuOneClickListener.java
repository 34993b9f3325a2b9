/*
 * Click handler that sends action code 1 for whichever item the host comment dialog holds. The
 * top-level comment wins over the sub-comment, and nothing happens when both are null.
 */
package app.ui;

import android.view.View;

public final class CommentMenuOneClickListener implements View.OnClickListener
{
    public final CommentDialog host;

    public CommentMenuOneClickListener(CommentDialog dialog)
    {
        this.host = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        if (host.comment != null)
        {
            CommentDialog.likeComment(host, host.comment, 1);
        }
        else if (host.subComment != null)
        {
            CommentDialog.likeSubComment(host, host.subComment, 1);
        }
    }
}
