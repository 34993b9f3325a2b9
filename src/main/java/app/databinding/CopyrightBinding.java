package app.databinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View references for two small layouts that share this holder: the copyright content dialog
 * (root, close button, content layout) and the template illustration card (root frame, image,
 * frame, variant 2).
 */
public final class CopyrightBinding {

    public final int variant;

    public final ViewGroup rootView;

    public final View copyrightContentCloseBtn;

    public final View copyrightContentLayout;

    public final View imageView;

    public final View frameView;

    /** The profile feed card (variant 1 of the four-argument form): image and official badge. */
    public final View feedImage;

    public final View officialIcon;

    public CopyrightBinding(ViewGroup rootView, View closeBtn, View contentLayout) {
        this.variant = 1;
        this.rootView = rootView;
        this.copyrightContentCloseBtn = closeBtn;
        this.copyrightContentLayout = contentLayout;
        this.imageView = null;
        this.frameView = null;
        this.feedImage = null;
        this.officialIcon = null;
    }

    public CopyrightBinding(ViewGroup rootView, View imageView, View frameView, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.imageView = imageView;
        this.frameView = frameView;
        this.copyrightContentCloseBtn = null;
        this.copyrightContentLayout = null;
        this.feedImage = imageView;
        this.officialIcon = frameView;
    }

    public View getRoot() {
        return rootView;
    }
}
