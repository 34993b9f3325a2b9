/*
 * Posted runnable that shows the editor's error toast and hides its background panel on the
 * handler thread, and only while the activity is still alive.
 */
package app.editor;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import callback.ActivityCallback;
import app.ui.listeners.TemplateEditActivityCallback;
import app.util.FragmentUtils;

public final class ErrorToastTask implements Runnable {
    public final ActivityCallback callback;

    public ErrorToastTask(final ActivityCallback callback, final Exception exception) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        // The callback must be a TemplateEditActivityCallback, otherwise the cast throws.
        TemplateEditActivity activity = ((TemplateEditActivityCallback) callback).activity;
        if (TemplateEditActivity.isActivityAlive(activity)) {
            FragmentUtils.makeToast(activity, activity.getString(R.string.error_toast_message)).show();
            activity.hideBackgroundPanel();
        }
    }
}
