/*
 * Click handler for SignUpInputFragment that forwards a tap to the host activity's back handling,
 * and does nothing when the fragment has no activity.
 */
package app.ui;

import android.view.View;

public final class BackClickListener3 implements View.OnClickListener {

    public final SignUpInputFragment fragment;

    public BackClickListener3 (SignUpInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
