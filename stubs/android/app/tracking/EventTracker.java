// Stand-in for the analytics tracker that counts sign-ins (the analytics service isn't rebuilt):
// it only logs and counts the events, so the sign-in code that reports them can run.
package app.tracking;

import android.util.Log;

public final class EventTracker {
    private static EventTracker instance;
    private int logins;

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public synchronized void trackLogin() {
        logins++;
        Log.d("athens_logging", "analytics: login #" + logins);
    }

    public synchronized int getLoginCount() {
        return logins;
    }
}
