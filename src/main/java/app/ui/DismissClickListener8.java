/*
 * On click, dismisses the FeedShareDialog this listener was built with, changing no other state.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener8 implements View.OnClickListener {
    public final FeedShareDialog dialog;

    public DismissClickListener8(final FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
