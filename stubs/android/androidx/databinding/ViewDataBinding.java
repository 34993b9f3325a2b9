// Stand-in for the unserved data-binding runtime: ViewDataBinding, with the short names the
// generated bindings call (u mapBindings, x requestRebind, d notifyPropertyChanged, z/
// updateLiveDataRegistration, y setLifecycleOwner, f executes pending bindings, e/m/p/v the
// generated executeBindings/hasPendingBindings/invalidateAll/onFieldChange) and the plain names.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding {
    /** IncludedLayouts: per parent binding index, the included layouts' names, binding indexes and ids. */
    public static class e {
        public final String[][] a;
        public final int[][] b;
        public final int[][] c;

        public e(int bindingCount) {
            a = new String[bindingCount][];
            b = new int[bindingCount][];
            c = new int[bindingCount][];
        }
    }

    public static class IncludedLayouts extends e {
        public final String[][] layouts = a;
        public final int[][] indexes = b;
        public final int[][] layoutIds = c;

        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }
    }

    /** The binding whose layout includes this one; it runs this binding's updates. */
    public ViewDataBinding w;
    private final View root;
    private final Object bindingComponent;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;
    private final c_2 propertyCallbacks = new c_2();
    private final Map<Integer, Object> watched = new HashMap<>();
    private final Map<Integer, Object> listeners = new HashMap<>();

    /**
     * localFieldCount is ignored here, while AndroidX sizes its array of field listeners from it;
     * this stub keeps listeners in maps keyed by local field id.
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.root = root;
        this.bindingComponent = bindingComponent;
    }

    public View getRoot() {
        return root;
    }

    // --- what the generated subclasses implement (either naming) ---
    public void e() {
        executeBindings();
    }

    protected void executeBindings() {
    }

    public boolean m() {
        return hasPendingBindings();
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public void p() {
        invalidateAll();
    }

    public void invalidateAll() {
    }

    public abstract boolean v(int localFieldId, int fieldId, Object object);

    // --- rebinding ---
    /** Runs the bindings now when something changed (executeBindingsInternal). */
    public void f() {
        // No re-entry guard here, unlike AndroidX, which requests another rebind if bindings are
        // already executing.
        if (m()) {
            e();
        }
    }

    public void executePendingBindings() {
        if (w != null) {
            w.executePendingBindings();
        } else {
            f();
        }
    }

    /** requestRebind: the outermost binding runs its changes on the main looper. */
    public void x() {
        if (w != null) {
            w.x();
            return;
        }
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        // Always a main-looper post here, unlike AndroidX, which uses a Choreographer frame
        // callback on newer APIs and skips the rebind while the lifecycle owner is below STARTED.
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (ViewDataBinding.this) {
                rebindPosted = false;
            }
            f();
        });
    }

    protected void requestRebind() {
        x();
    }

    // --- bindable properties of the binding itself ---
    public void d(int fieldId) {
        propertyCallbacks.c(fieldId, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        d(fieldId);
    }

    // --- watched observables and LiveData ---
    private void fieldChanged(int localFieldId, Object object, int fieldId) {
        if (watched.get(localFieldId) == object && v(localFieldId, fieldId, object)) {
            x();
        }
    }

    protected boolean updateRegistration(int localFieldId, a_2 observable) {
        Object old = watched.get(localFieldId);
        if (old == observable) {
            return false;
        }
        unregister(localFieldId);
        if (observable == null) {
            return true;
        }
        watched.put(localFieldId, observable);
        i_2.a_2 callback = new i_2.a_2() {
            @Override
            public void d(int propertyId, a_2 sender) {
                fieldChanged(localFieldId, sender, propertyId);
            }
        };
        listeners.put(localFieldId, callback);
        observable.a(callback);
        return true;
    }

    public boolean z(int localFieldId, LiveData<?> liveData) {
        Object old = watched.get(localFieldId);
        if (old == liveData) {
            return false;
        }
        unregister(localFieldId);
        if (liveData == null) {
            return true;
        }
        watched.put(localFieldId, liveData);
        observe(localFieldId, liveData);
        return true;
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> liveData) {
        return z(localFieldId, liveData);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void observe(int localFieldId, LiveData liveData) {
        if (lifecycleOwner == null) {
            return;
        }
        Observer observer = value -> fieldChanged(localFieldId, liveData, 0);
        listeners.put(localFieldId, observer);
        liveData.observe(lifecycleOwner, observer);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void unregister(int localFieldId) {
        Object old = watched.remove(localFieldId);
        Object listener = listeners.remove(localFieldId);
        if (old instanceof a_2 && listener instanceof i_2.a_2) {
            ((a_2) old).b((i_2.a_2) listener);
        } else if (old instanceof LiveData && listener instanceof Observer) {
            ((LiveData) old).removeObserver((Observer) listener);
        }
    }

    // --- lifecycle owner ---
    public void setLifecycleOwner(LifecycleOwner owner) {
        y(owner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void y(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        // AndroidX also adds a start listener to the owner's lifecycle so that pending bindings
        // run when it starts; this stub only moves LiveData observers to the new owner.
        lifecycleOwner = owner;
        for (Map.Entry<Integer, Object> entry : new HashMap<>(watched).entrySet()) {
            if (entry.getValue() instanceof LiveData) {
                Object listener = listeners.remove(entry.getKey());
                if (listener instanceof Observer) {
                    ((LiveData) entry.getValue()).removeObserver((Observer) listener);
                }
                observe(entry.getKey(), (LiveData) entry.getValue());
            }
        }
    }

    // --- finding the views of a layout ---
    /** mapBindings: slot 0 the root, binding_N tags slot N, ids in viewsWithIds their slot, includes bound. */
    public static Object[] u(Object bindingComponent, View root, int numBindings, e includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        map(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, e includes, SparseIntArray viewsWithIds) {
        return u(bindingComponent, root, numBindings, includes, viewsWithIds);
    }

    private static void map(Object component, View view, Object[] bindings, e includes, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tagObject = view.getTag();
        String tag = tagObject instanceof String ? (String) tagObject : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = 0;
        } else if (tag != null && tag.startsWith("binding_")) {
            index = Integer.parseInt(tag.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean included = false;
            Object childTag = child.getTag();
            if (index >= 0 && includes != null && includes.a[index] != null && childTag instanceof String) {
                String name = (String) childTag;
                // AndroidX binds an included layout that spans several sibling views (tags ending
                // _1, _2 and so on) from a view array; here only the _0 view is bound, and the
                // other siblings are mapped as plain views.
                if (name.startsWith("layout/") && name.endsWith("_0")) {
                    name = name.substring("layout/".length(), name.length() - 2);
                    String[] names = includes.a[index];
                    for (int k = 0; k < names.length; k++) {
                        if (names[k].equals(name)) {
                            bindings[includes.b[index][k]] = DataBindingUtil.bind(component, child, includes.c[index][k]);
                            included = true;
                            break;
                        }
                    }
                }
            }
            if (!included) {
                map(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }
}
