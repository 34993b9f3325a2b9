package app.core;

import app.tasks.Task;

/**
 * Base interface for tokens.
 */
public interface TokenSource {
    /**
     * Task-based form of the token; getToken returns a String directly.
     */
    Task<String> getTokenResult();
    String getToken();
    void refresh();
}
