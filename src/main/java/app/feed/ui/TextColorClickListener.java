/*
 * Applies the holder's selectedColor as the text color of EditActivity's binding.groups, then
 * calls notifyDataSetChanged so every color item in the adapter is rebound.
 */
package app.feed.ui;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

public final class TextColorClickListener implements View.OnClickListener {
    public final EditTextColorAdapter.ColorViewHolder holder;

    public TextColorClickListener(EditTextColorAdapter.ColorViewHolder colorViewHolder) {
        this.holder = colorViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditTextColorAdapter.ColorViewHolder colorViewHolder = this.holder;
        ((EditActivity) colorViewHolder.outer.activity).binding.groups.setTextColor(colorViewHolder.selectedColor);
        colorViewHolder.outer.notifyDataSetChanged();
    }
}
