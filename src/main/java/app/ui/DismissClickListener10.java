/*
 * Click handler that dismisses the CommentMoreDialog it was built with; that reference is fixed at
 * construction.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener10 implements View.OnClickListener {

    public final CommentMoreDialog dialogOwner;

    public DismissClickListener10 (CommentMoreDialog dialog) {
        this.dialogOwner = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialogOwner.dismiss();
    }
}
