package app.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards every click to the host's dismiss, after checking the host is not null.
 */
public final class SheetCloseListener implements View.OnClickListener {
    public final BottomSheetHost sheetHost;

    public SheetCloseListener(BottomSheetHost bottomSheetHost) {
        this.sheetHost = bottomSheetHost;
    }

    @Override 
    public final void onClick(View view) {
        BottomSheetHost host = sheetHost;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.dismiss();
    }
}
