// Stand-in for the unserved data-binding runtime: ObservableField under its own name.
package androidx.databinding;

public class ObservableField<T> extends k_2<T> {
    public ObservableField() {
    }

    public ObservableField(T value) {
        super(value);
    }
}
