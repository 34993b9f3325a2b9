/*
 * Dismisses the FeedOptionsDialog passed at construction when the bound view is clicked; the
 * clicked view itself is ignored.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener11 implements View.OnClickListener {
    public final FeedOptionsDialog dialog;

    public DismissClickListener11(FeedOptionsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
    }
}
