/*
 * Reacts to a failed Play services task by showing a short error toast in the login fragment's
 * context. The exception is not used.
 */
package app.ui;

import android.widget.Toast;

import com.torvovio.line.android.contents.R;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows the error toast when the failure callback is invoked.
 */
public final class ErrorToastListener2 implements OnFailureListener {

    /**
     * Gives both the context for the toast and the string resource for its text.
     */
    public final LoginHomeFragment fragment;

    public ErrorToastListener2(LoginHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception ex) {
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_toast_message), Toast.LENGTH_SHORT)
                .show();
    }
}
