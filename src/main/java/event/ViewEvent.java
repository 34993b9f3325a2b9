package event;

/**
 * A message from a view model to its screen, handled once: the observer sets handled before it
 * acts on content.
 */
public class ViewEvent {
    public boolean handled;
    public final String content;

    public ViewEvent(String content) {
        this.content = content;
    }

    public boolean getHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }

    public String getContent() {
        return content;
    }
}
