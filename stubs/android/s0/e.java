// Stand-in for the unserved data-binding runtime: TextViewBindingAdapter.setText.
package s0;

import android.widget.TextView;

public final class e {
    private e() {
    }

    /** Sets the text only when it differs, so the cursor and watchers are left alone otherwise. */
    public static void a(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && text.toString().equals(old.toString())) {
            return;
        }
        view.setText(text);
    }
}
