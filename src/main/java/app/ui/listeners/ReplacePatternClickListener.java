/*
 * On click, has TemplateEditActivity replace its pattern, then logs the
 * "click_edit_pattern_replace" event through ComponentHolder.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

import app.support.ComponentHolder;

public final class ReplacePatternClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public ReplacePatternClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.replacePattern();
        // The event is logged only after replacePattern returns, so an exception thrown there
        // skips it.
        ComponentHolder.getInstance(activity.getApplicationContext()).logEvent("click_edit_pattern_replace");
    }
}
