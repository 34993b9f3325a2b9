package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.torvovio.line.android.contents.ui.view.CustomizedEditText;

/**
 * Switches the text being typed between plain text and text on a filled background, and shows
 * the matching style icon. The colour is applied again so the new style takes effect.
 */
public final class EditTextStyleToggleListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditTextStyleToggleListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CustomizedEditText input = activity.binding.messageInput;
        input.filled = !input.filled;
        activity.binding.textStyleButton.setImageResource(input.filled
                ? R.drawable.wallpaper_text_style_02 : R.drawable.wallpaper_text_style_01);
        input.setTextColor(input.getColor());
    }
}
