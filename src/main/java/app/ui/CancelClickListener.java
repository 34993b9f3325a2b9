/*
 * Click handler that closes the tagged-users dialog it was built with. A click on any view it is
 * attached to dismisses that dialog, and it does nothing else.
 */
package app.ui;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final TaggedUsersDialog dialog;

    public CancelClickListener(TaggedUsersDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
