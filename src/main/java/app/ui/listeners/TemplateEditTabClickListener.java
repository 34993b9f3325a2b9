/*
 * Opens the sticker panel on each tap by calling showStickerPanel with the argument 0.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditTabClickListener implements View.OnClickListener {
    public final TemplateEditActivity activity;

    public TemplateEditTabClickListener(final TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showStickerPanel(0);
    }
}
