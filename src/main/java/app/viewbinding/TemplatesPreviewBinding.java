package app.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/**
 * View binding shared by two layouts of one root and two children. card_templates_preview
 * (TemplateTopicAdapter2) names them recycler and title; card_discover_brand_image
 * (DiscoverBrandAdapter) names them image and container, the container being the root itself.
 */
public final class TemplatesPreviewBinding {
    public final ViewGroup root;
    public final View recycler;
    public final View title;
    public final View image;
    public final View container;

    public TemplatesPreviewBinding(ViewGroup root, View first, View second) {
        this.root = root;
        this.recycler = first;
        this.title = second;
        this.image = first;
        this.container = second;
    }
}
