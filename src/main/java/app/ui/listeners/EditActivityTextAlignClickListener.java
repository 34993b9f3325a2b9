/*
 * Click handler that steps the alignment of the text being edited to its next value. It keeps four
 * things in step: the align button's icon, the input field's gravity, the preview, and the edited
 * text view. The edited view's current value alone decides the next one.
 */
package app.ui.listeners;

import android.view.Gravity;
import android.view.View;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class EditActivityTextAlignClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public EditActivityTextAlignClickListener(final EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        // With nothing being edited there is no alignment to read or change, so the tap does
        // nothing.
        if (activity.editingTextView == null) {
            return;
        }

        final int currAlign = activity.editingTextView.getTextGravity();
        // newAlign starts equal to the current value, so a value other than 0, 1 or 2 is written
        // back unchanged and no icon or gravity is touched.
        int newAlign = currAlign;

        // cycles center -> left -> right -> center
        if (currAlign == 0) {
            newAlign = 1;
            activity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_left);
            activity.binding.textInput.setGravity(Gravity.LEFT);
        } else if (currAlign == 1) {
            newAlign = 2;
            activity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_right);
            activity.binding.textInput.setGravity(Gravity.RIGHT);
        } else if (currAlign == 2) {
            newAlign = 0;
            activity.binding.textAlignButton.setImageResource(R.drawable.wallpaper_text_align_center);
            activity.binding.textInput.setGravity(Gravity.CENTER);
        }

        activity.binding.textPreview.setTextGravity(newAlign);
        activity.editingTextView.setTextGravity(newAlign);
    }
}
