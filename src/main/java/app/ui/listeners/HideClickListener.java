/*
 * Hides the hint view of TemplateEditActivity with GONE on click, so it no longer takes layout
 * space.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class HideClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public HideClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.binding.hintView.setVisibility(View.GONE);
    }
}
