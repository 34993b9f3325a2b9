/*
 * Failure handler for a sign-up task. It shows a toast with the generic error message and ignores
 * the details of the exception.
 */
package app.ui;

import android.widget.Toast;

import com.torvovio.line.android.contents.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class ErrorToastListener implements OnFailureListener
{
    public final SignUpHomeFragment host;

    public ErrorToastListener(SignUpHomeFragment fragment)
    {
        this.host = fragment;
    }

    @Override
    public final void onFailure(Exception exception)
    {
        // DEFAULT_INDEX is 0, the value of Toast.LENGTH_SHORT, so the toast uses the short
        // duration.
        int duration = SignUpHomeFragment.DEFAULT_INDEX;
        Toast.makeText(host
                       .getContext(),
                       host
                               .getString(R.string.error_toast_message),
                       duration)
             .show();
    }
}
