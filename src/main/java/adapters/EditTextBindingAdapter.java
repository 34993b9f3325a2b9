package adapters;

import android.widget.TextView;

/** Text binding adapter: sets the text only when it changed, so the cursor stays put. */
public final class EditTextBindingAdapter {
    private EditTextBindingAdapter() {
    }

    public static void setText(TextView view, String text) {
        s0.e.a(view, text);
    }
}
