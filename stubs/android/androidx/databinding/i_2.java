// Stand-in for the unserved data-binding runtime: Observable and its OnPropertyChangedCallback.
package androidx.databinding;

public interface i_2 {
    /** OnPropertyChangedCallback: d(propertyId, sender) is onPropertyChanged. */
    abstract class a_2 {
        public abstract void d(int propertyId, androidx.databinding.a_2 sender);
    }
}
