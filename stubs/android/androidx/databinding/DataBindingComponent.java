// Stand-in for the unserved data-binding runtime: DataBindingComponent (the app provides none).
package androidx.databinding;

public interface DataBindingComponent extends f_2 {
}
