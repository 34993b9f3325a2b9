// Stand-in (the view-binding library is not served here): the name under which the code's view
// bindings call ViewBindings.findChildViewById. It hands on to the ViewBindings stand-in.
package androidx.activity;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class k_2 {
    private k_2() {
    }

    public static <T extends View> T q(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
