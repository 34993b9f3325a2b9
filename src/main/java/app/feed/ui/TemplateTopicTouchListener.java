package app.feed.ui;

import android.view.View;

/**
 * Takes taps on a picked pattern asset's card, so that they do not fall through to the list
 * behind it; only the card's delete button acts.
 */
public final class TemplateTopicTouchListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
