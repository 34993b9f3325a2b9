/*
 * Hides the template editor's result footer frame on tap, using GONE so the frame also stops
 * taking layout space.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class HideViewClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public HideViewClickListener(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.binding.resultFooterFrame.setVisibility(View.GONE);
    }
}
