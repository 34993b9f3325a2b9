/*
 * Anchors the template editor's panel right away, then hides the tool layout after a 150 ms delay
 * through HideBarRunnable.
 */
package app.ui.listeners;

import android.os.Handler;
import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class DelayedHideClickListener implements View.OnClickListener {

    public final TemplateEditActivity activity;

    public DelayedHideClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateEditActivity activity2 = this.activity;
        // The posted runnable runs later on this thread's looper, so setPanelAnchored below always
        // takes effect first.
        new Handler().postDelayed(new HideBarRunnable(activity2), 150L);
        activity2.setPanelAnchored();
    }
}
