/*
 * Opens the text editor for a new text sticker. The click creates a hidden TextStickerView, adds
 * it to the activity's sticker list and overlay, and makes it the activity's editingTextView. It
 * then resets the message input to an empty, unfilled state in the second palette colour. Finally
 * it swaps the visible layouts, focuses the input with the keyboard shown, refreshes the colour
 * list and logs an event.
 */
package app.ui.listeners;

import app.support.AppConstants;
import android.view.View;

import app.editor.TextStickerView;
import app.support.ComponentHolder;
import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.ui.activity.EditActivity;
import com.torvovio.line.android.contents.ui.view.CustomizedEditText;
import app.util.FragmentUtils;

import java.util.Objects;

public final class AddTextClickListener implements View.OnClickListener {

    public final EditActivity activity;

    public AddTextClickListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditActivity activity2 = this.activity;
        // The sticker gets both the activity and the application context; the activity reference
        // is what ties it back to this editor.
        TextStickerView textStickerView = new TextStickerView(activity2, activity2.getApplicationContext());
        activity2.textStickers.add(textStickerView);
        activity2.binding.overlayContainer.addView(textStickerView);
        activity2.editingTextView = textStickerView;
        // The sticker is added to the overlay but left invisible, so an empty sticker is never
        // drawn while the user has typed nothing.
        textStickerView.setVisibility(View.INVISIBLE);
        CustomizedEditText messageInput = activity2.binding.messageInput;
        // Clears the fill flag and picks palette index 1 before emptying the text, so each new
        // sticker starts from the same style instead of the previous sticker's.
        messageInput.filled = false;
        messageInput.color = AppConstants.PALETTE[1];
        messageInput.setTextColor(messageInput.color);
        messageInput.setText("");
        // Hides the main content and frame and shows the emoji layout; the send and mic icons
        // become the text-align and text-style icons for as long as the editor is open.
        activity2.binding.coordinatorRoot.setVisibility(View.INVISIBLE);
        activity2.binding.contentFrame.setVisibility(View.INVISIBLE);
        activity2.binding.emojiLayout.setVisibility(View.VISIBLE);
        activity2.binding.sendIcon.setImageResource(R.drawable.wallpaper_text_align_center);
        activity2.binding.micIcon.setImageResource(R.drawable.wallpaper_text_style_01);
        messageInput.performClick();
        messageInput.requestFocus();
        // The text was just set to "", so the cursor lands at position 0; requireNonNull throws a
        // NullPointerException if getText returned null.
        CharSequence text = messageInput.getText();
        Objects.requireNonNull(text);
        messageInput.setSelection(text.length());
        FragmentUtils.showKeyboard(activity2, messageInput);
        activity2.textColorAdapter.refresh();
        ComponentHolder.getInstance(activity2.getApplicationContext()).logEvent("edit_add_asset");
    }
}
