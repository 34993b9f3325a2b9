// Stand-in for the analytics SDK's tracker: it logs each event and keeps the ones sent.
package analytics;

import android.util.Log;
import java.util.ArrayList;
import java.util.List;

public class EventTracker {
    public final List<TrackEvent> sent = new ArrayList<>();

    public void track(TrackEvent event) {
        sent.add(event);
        Log.i("EventTracker", event.getEventType() + " " + event.getEventProperties());
    }
}
