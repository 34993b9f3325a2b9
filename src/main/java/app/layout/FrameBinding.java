package app.layout;

import android.widget.FrameLayout;

/**
 * Binding of a layout that is a bare FrameLayout (fragment_transparent).
 */
public final class FrameBinding {
    public final FrameLayout root;

    public FrameBinding(FrameLayout root) {
        this.root = root;
    }
}
