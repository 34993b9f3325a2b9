package app.ui.listeners;

import android.view.View;

import com.torvovio.line.android.contents.ui.activity.EditActivity;

/**
 * The text editor's done button: takes the same path as back, which commits the typed text to
 * the sticker and closes the text layer.
 */
public final class EditBackClickListener2 implements View.OnClickListener {
    public final EditActivity activity;

    public EditBackClickListener2(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
