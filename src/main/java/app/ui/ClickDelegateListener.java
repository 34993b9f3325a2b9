package app.ui;

import android.view.View;

/**
 * Calls the host's optional listener with host.S as the view. The host is then hidden whether or
 * not a listener was set.
 */
public final class ClickDelegateListener implements View.OnClickListener {

    public final BottomSheetHost host;

    @Override
    public final void onClick(View view) {
        BottomSheetHost host = this.host;
        // Forward the click to the host's listener, if one is set, before hiding.
        View.OnClickListener listener = host.clickListener;
        if (listener != null) {
            listener.onClick(host.S);
        }
        host.hide();
    }

    public ClickDelegateListener(BottomSheetHost bottomSheetHost) {
        this.host = bottomSheetHost;
    }
}
