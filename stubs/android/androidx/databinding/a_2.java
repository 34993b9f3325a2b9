// Stand-in for the unserved data-binding runtime: BaseObservable (m holds the callback registry).
package androidx.databinding;

public class a_2 implements i_2 {
    /**
     * Public here, unlike BaseObservable, whose callback registry field is private.
     */
    public transient c_2 m;

    /** addOnPropertyChangedCallback */
    public void a(i_2.a_2 callback) {
        synchronized (this) {
            if (m == null) {
                m = new c_2();
            }
        }
        m.a(callback);
    }

    /** removeOnPropertyChangedCallback */
    public void b(i_2.a_2 callback) {
        c_2 registry;
        synchronized (this) {
            registry = m;
        }
        if (registry != null) {
            registry.b(callback);
        }
    }

    /** notifyChange */
    public void c() {
        c_2 registry;
        synchronized (this) {
            registry = m;
        }
        if (registry != null) {
            registry.c(0, this);
        }
    }

    public void addOnPropertyChangedCallback(i_2.a_2 callback) {
        a(callback);
    }

    public void removeOnPropertyChangedCallback(i_2.a_2 callback) {
        b(callback);
    }
}
