/*
 * Holds a reference to the template edit activity in the form of an ActivityCallback; it declares
 * no methods of its own.
 */
package app.ui.listeners;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import callback.ActivityCallback;

public final class TemplateEditActivityCallback implements ActivityCallback {
    public final TemplateEditActivity activity;

    public TemplateEditActivityCallback(final TemplateEditActivity activity) {
        this.activity = activity;
    }
}
