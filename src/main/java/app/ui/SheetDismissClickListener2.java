/*
 * Click handler that dismisses the FeedOptionsDialog it was built with, whatever view it is
 * attached to.
 */
package app.ui;

import android.view.View;

public final class SheetDismissClickListener2 implements View.OnClickListener {
    public final FeedOptionsDialog sheet;

    public SheetDismissClickListener2(FeedOptionsDialog dialog) {
        sheet = dialog;
    }

    @Override
    public final void onClick(View v) {
        sheet.dismiss();
    }
}
