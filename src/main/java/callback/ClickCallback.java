package callback;

import android.view.View;

/**
 * The click listener the data-binding classes attach to their views: it hands the tapped view's
 * callback id to the binding, under whichever name that binding implements.
 */
public final class ClickCallback implements View.OnClickListener {
    public interface Listener {
        default void onClick(int callbackId) {
        }

        default void onSurveyAction(int callbackId) {
        }

        default void handleClick(int callbackId) {
        }
    }

    private final Listener listener;
    private final int callbackId;

    public ClickCallback(Listener listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(callbackId);
        listener.onSurveyAction(callbackId);
        listener.handleClick(callbackId);
    }
}
