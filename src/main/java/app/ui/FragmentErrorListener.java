/*
 * Handles a failed Play services task for the sign-up input fragment by showing the generic error
 * toast; the exception itself is not read.
 */
package app.ui;

import android.widget.Toast;

import com.torvovio.line.android.contents.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class FragmentErrorListener implements OnFailureListener {

    public final SignUpInputFragment fragment;

    public FragmentErrorListener(SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception e) {
        SignUpInputFragment fragment = this.fragment;
        Toast.makeText(fragment.getContext(), fragment.getString(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
    }
}
