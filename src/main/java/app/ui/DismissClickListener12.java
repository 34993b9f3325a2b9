/*
 * Closes the comment dialog it was given when the view it is attached to is clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener12 implements View.OnClickListener {
    public final CommentDialog dialog;

    public DismissClickListener12(CommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
