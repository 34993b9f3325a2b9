// Stand-in for the unserved data-binding runtime: ObservableBoolean under its own name.
package androidx.databinding;

public class ObservableBoolean extends j_2 {
    public ObservableBoolean() {
    }

    public ObservableBoolean(boolean value) {
        super(value);
    }
}
