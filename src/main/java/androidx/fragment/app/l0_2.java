package androidx.fragment.app;

import android.view.View;

/**
 * Project view binding under this name, shared by two item layouts of a root, a click area and
 * two children: card_search_tag (TagAdapter: root, root, count text, name text) and the palette
 * colour cell (TemplatePaletteAdapter: frame, frame, check image, colour image).
 */
public final class l0_2 {
    public final View a;
    public final View b;
    public final View c;
    public final View d;

    public l0_2(View a, View b, View c, View d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
