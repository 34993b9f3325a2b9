/*
 * Holds a FeedShareDialog and dismisses it on any click of the view it is attached to.
 */
package app.ui;

import android.view.View;

/**
 * Dismisses the share dialog.
 */
public final class DismissClickListener9 implements View.OnClickListener {
    public final FeedShareDialog dialog;

    public DismissClickListener9(FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
