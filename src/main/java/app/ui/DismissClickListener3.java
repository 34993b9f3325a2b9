/*
 * Dismisses the TaggedUsersDialog passed to its constructor each time the view it is set on is
 * clicked.
 */
package app.ui;

import android.view.View;

public final class DismissClickListener3 implements View.OnClickListener {

    public final TaggedUsersDialog dialog;

    public DismissClickListener3(TaggedUsersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
