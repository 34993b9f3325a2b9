/*
 * Click handler that closes the FeedShareDialog it holds, with no other effect.
 */
package app.ui;

import android.view.View;

public final class CancelClickListener2 implements View.OnClickListener {

    public final FeedShareDialog dialog;

    public CancelClickListener2 (FeedShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
