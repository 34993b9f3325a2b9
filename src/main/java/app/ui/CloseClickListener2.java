/*
 * Click handler that finishes the activity hosting the sign-up home fragment.
 */
package app.ui;

import android.view.View;

public final class CloseClickListener2 implements View.OnClickListener {

    public final SignUpHomeFragment activity;

    public CloseClickListener2(SignUpHomeFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getActivity returns null once the fragment is detached, and the tap is then ignored.
        if (activity.getActivity() == null) return;

        activity.getActivity().finish();
    }

}
