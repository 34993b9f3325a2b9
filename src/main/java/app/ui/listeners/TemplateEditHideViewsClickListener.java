/*
 * Hides the photo frame and the panel layout on tap; INVISIBLE keeps their space in the layout,
 * unlike GONE, so nearby views do not shift.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditHideViewsClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditHideViewsClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.binding.photoFrame.setVisibility(View.INVISIBLE);
        activity.binding.panelLayout.setVisibility(View.INVISIBLE);
    }
}
