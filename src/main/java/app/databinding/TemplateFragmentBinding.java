package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Views of fragment_template, the template canvas: background image and its selection border,
 * the guide grid with its two centre lines, and the frame that holds the layer views.
 */
public final class TemplateFragmentBinding {
    public final FrameLayout rootView;
    public final ImageView templateBackground;
    public final ImageView templateBackgroundBorder;
    public final FrameLayout templateGridLayout;
    public final View templateHorizontalCenterLine;
    public final FrameLayout templateLayerLayout;
    public final FrameLayout templateLayout;
    public final View templateVerticalCenterLine;
    /** The guide grid, shown while a layer is dragged (LayerView hides it when the touch ends). */
    public final FrameLayout guideView;
    /** The layer frame, under the names the pattern listeners use. */
    public final FrameLayout canvasLayout;
    public final FrameLayout layerContainer;
    public final FrameLayout toolbarLayout;
    /** The background image and its selection border, under the names the background tool uses. */
    public final ImageView toolButton;
    public final ImageView imageView;
    public final ImageView backgroundButton;
    public final ImageView toolIndicator;
    public final ImageView backgroundPanel;

    public TemplateFragmentBinding(FrameLayout rootView, ImageView templateBackground, ImageView templateBackgroundBorder,
                                   FrameLayout templateGridLayout, View templateHorizontalCenterLine,
                                   FrameLayout templateLayerLayout, FrameLayout templateLayout,
                                   View templateVerticalCenterLine) {
        this.rootView = rootView;
        this.templateBackground = templateBackground;
        this.templateBackgroundBorder = templateBackgroundBorder;
        this.templateGridLayout = templateGridLayout;
        this.templateHorizontalCenterLine = templateHorizontalCenterLine;
        this.templateLayerLayout = templateLayerLayout;
        this.templateLayout = templateLayout;
        this.templateVerticalCenterLine = templateVerticalCenterLine;
        this.guideView = templateGridLayout;
        this.canvasLayout = templateLayerLayout;
        this.layerContainer = templateLayerLayout;
        this.toolbarLayout = templateLayerLayout;
        this.toolButton = templateBackground;
        this.imageView = templateBackground;
        this.backgroundButton = templateBackground;
        this.toolIndicator = templateBackgroundBorder;
        this.backgroundPanel = templateBackgroundBorder;
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
