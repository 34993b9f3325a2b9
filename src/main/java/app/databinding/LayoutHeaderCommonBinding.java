/*
 * Adds the header title view to the survey header base. Subclasses pass it in, and it may arrive
 * null, which HeaderCommonBinding checks before using it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

/** The survey header binding (layout_header_common): its title line. */
public abstract class LayoutHeaderCommonBinding extends DiscoverUserAdapter {
    public final TextView headerTitle;

    protected LayoutHeaderCommonBinding(Object bindingComponent, View root, TextView headerTitle) {
        super(bindingComponent, root);
        this.headerTitle = headerTitle;
    }
}
