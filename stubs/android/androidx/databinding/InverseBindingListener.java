// Stand-in for the unserved data-binding runtime: InverseBindingListener (a view value changed).
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
