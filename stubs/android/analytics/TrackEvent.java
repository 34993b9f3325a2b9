// Stand-in for the analytics SDK's event (type and properties), as the survey screen builds it.
package analytics;

import java.util.HashMap;
import java.util.Map;

public class TrackEvent {
    private String eventType;
    private Map<String, ?> eventProperties = new HashMap<>();

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public Map<String, ?> getEventProperties() {
        return eventProperties;
    }

    public void setEventProperties(Map<String, ?> eventProperties) {
        this.eventProperties = eventProperties;
    }
}
