// Stand-in for the unserved data-binding runtime: DataBindingComponent under the name the bindings use.
package androidx.databinding;

public interface f_2 {
}
