// Stand-in for the unserved data-binding runtime: CompoundButtonBindingAdapter.
package s0;

import android.widget.CompoundButton;
import androidx.databinding.InverseBindingListener;

public final class b_2 {
    private b_2() {
    }

    /** setChecked, only when it differs (so no loop with the listener). */
    public static void a(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }

    /** setListeners: a check change tells the inverse-binding listener. */
    public static void b(CompoundButton view, InverseBindingListener listener) {
        if (listener == null) {
            view.setOnCheckedChangeListener(null);
        } else {
            view.setOnCheckedChangeListener((button, isChecked) -> listener.onChange());
        }
    }
}
