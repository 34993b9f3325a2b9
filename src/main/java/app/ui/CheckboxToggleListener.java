/*
 * Flips the push dialog's checked flag on each click and shows the selected or unselected checkbox
 * drawable to match.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;

import com.torvovio.line.android.contents.R;

public final class CheckboxToggleListener implements View.OnClickListener {
    public final PushNotificationDialog dialog;

    public CheckboxToggleListener(PushNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override 
    public final void onClick(View view) {
        PushNotificationDialog pushNotificationDialog = dialog;
        // The flag flips before the image is chosen, so the image always follows the new value.
        pushNotificationDialog.checked = !pushNotificationDialog.checked;
        if (pushNotificationDialog.checked) {
            ((ImageView) pushNotificationDialog.binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_s);
        } else {
            ((ImageView) pushNotificationDialog.binding.checkButton).setImageResource(R.drawable.wallpaper_checkbox_n);
        }
    }
}
