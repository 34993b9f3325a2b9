/*
 * Click listener that ignores every tap.
 */
package app.feed.ui;

import android.view.View;

public final class NoOpClickListener implements android.view.View.OnClickListener {
    /**
     * The empty body consumes the click without any effect.
     */
    @Override
    public final void onClick(View view) {}
}
