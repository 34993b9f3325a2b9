/*
 * Builds a message bar entirely in code: a FrameLayout with a dark translucent background holding
 * one centred white TextView as wide as the bar.
 */
package com.torvovio.line.android.contents.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The survey screen's message bar: one line of text (messageText) that the screen shows and hides. */
public class DecoSnackbar extends FrameLayout {
    public final TextView messageText;

    public DecoSnackbar(Context context) {
        this(context, null);
    }

    public DecoSnackbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(0xFFFFFFFF);
        // Twelve density-independent pixels converted to screen pixels, so the padding looks the
        // same on every screen density.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        messageText.setPadding(padding, padding, padding, padding);
        setBackgroundColor(0xE0333333);
        // Only the width matches the bar; the height follows the text and its padding.
        addView(messageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getMessageText() {
        return messageText;
    }
}
