package app.ui;

import android.view.View;

/**
 * Calls the host's optional listener. The host is then dismissed whether or not a listener was
 * set.
 */
public final class ClickDelegateListener implements View.OnClickListener {

    public final BottomSheetHost host;

    @Override
    public final void onClick(View view) {
        BottomSheetHost host = this.host;
        // Forward the click to the host's listener, if one is set, before dismissing.
        BottomSheetHost.Listener listener = host.getListener();
        if (listener != null) {
            listener.onDownload();
        }
        host.dismiss();
    }

    public ClickDelegateListener(BottomSheetHost bottomSheetHost) {
        this.host = bottomSheetHost;
    }
}
