package app.ui;

import android.view.View;

import tb.j_2;

/**
 * Forwards every click to the host's a0, after passing the host to j_2.f.
 */
public final class SheetCloseListener implements View.OnClickListener {
    public final BottomSheetHost sheetHost;

    public SheetCloseListener(BottomSheetHost bottomSheetHost) {
        this.sheetHost = bottomSheetHost;
    }

    @Override 
    public final void onClick(View view) {
        BottomSheetHost host = sheetHost;
        j_2.f("this$0", host);
        host.a0();
    }
}
