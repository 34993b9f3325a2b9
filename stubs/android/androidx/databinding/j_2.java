// Stand-in for the unserved data-binding runtime: ObservableBoolean (n is the value, e sets it).
package androidx.databinding;

public class j_2 extends a_2 {
    public boolean n;

    public j_2() {
    }

    public j_2(boolean value) {
        n = value;
    }

    public void e(boolean value) {
        if (value != n) {
            n = value;
            c();
        }
    }

    public boolean get() {
        return n;
    }

    public void set(boolean value) {
        e(value);
    }
}
