// Stand-in for the unserved data-binding runtime: ObservableField (n is the value, e sets it).
package androidx.databinding;

public class k_2<T> extends a_2 {
    public Object n;

    public k_2() {
    }

    public k_2(T value) {
        n = value;
    }

    public void e(T value) {
        if (value != n) {
            n = value;
            c();
        }
    }

    @SuppressWarnings("unchecked")
    public T get() {
        return (T) n;
    }

    public void set(T value) {
        e(value);
    }
}
