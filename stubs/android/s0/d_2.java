// Stand-in for the unserved data-binding runtime: TextViewBindingAdapter's text watcher that
// tells the inverse-binding listener after each edit.
package s0;

import android.text.Editable;
import android.text.TextWatcher;
import androidx.databinding.InverseBindingListener;

public final class d_2 implements TextWatcher {
    private final InverseBindingListener listener;

    public d_2(InverseBindingListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onChange();
        }
    }
}
