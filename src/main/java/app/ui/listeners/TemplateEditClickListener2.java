/*
 * Hides the template editor's palette layout and then anchors its panel when clicked.
 */
package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.TemplateEditActivity;

public final class TemplateEditClickListener2 implements View.OnClickListener {

    public final TemplateEditActivity activity;

    public TemplateEditClickListener2(TemplateEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TemplateEditActivity activity2 = this.activity;
        activity2.hidePaletteLayout();
        activity2.setPanelAnchored();
    }
}
