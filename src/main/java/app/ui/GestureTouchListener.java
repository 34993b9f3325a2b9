/*
 * Passes every touch on a view to a gesture detector without consuming it.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector detector) {
        gestureDetector = detector;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false lets the view's own touch handling still run after the detector has seen
        // the event.
        return false;
    }
}
