// Stand-in for the unserved data-binding runtime: the property-change callback registry.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final List<i_2.a_2> callbacks = new ArrayList<>();

    public synchronized void a(i_2.a_2 callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public synchronized void b(i_2.a_2 callback) {
        callbacks.remove(callback);
    }

    /** notifyCallbacks: tells every callback that property propertyId of sender changed. */
    public void c(int propertyId, Object sender) {
        List<i_2.a_2> copy;
        synchronized (this) {
            copy = new ArrayList<>(callbacks);
        }
        for (i_2.a_2 callback : copy) {
            callback.d(propertyId, (a_2) sender);
        }
    }
}
