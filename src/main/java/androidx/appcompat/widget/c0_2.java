package androidx.appcompat.widget;

/**
 * A project class under a library-looking name: a holder of two views, a (the root) and b (the
 * one child its callers use). Used for the calendar page of the wallpaper editor
 * (fragment_edit_calendar: root frame, image grid) and the template pattern item (an image that
 * is both root and content).
 */
public final class c0_2 {
    public final Object a;
    public final Object b;

    public c0_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
