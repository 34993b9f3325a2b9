package app.ui;

import android.widget.Toast;

import com.torvovio.line.android.contents.R;

import s6.d_2;

/**
 * Any sign-up failure only shows the generic error toast. The exception's details are not
 * displayed.
 */
public final class FragmentErrorListener implements d_2 {

    public final SignUpInputFragment fragment;

    public FragmentErrorListener(SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void i(Exception e) {
        SignUpInputFragment fragment = this.fragment;
        Toast.makeText(fragment.k(), fragment.p(R.string.error_toast_message), Toast.LENGTH_SHORT).show();
    }
}
