/*
 * Bus listener that drops events with a null origin, the "crash" origin or a name in
 * EventExclusions.excludedNames, and logs the rest at level 3 through the tracker's logger as a
 * bundle of name, timestamp and params.
 */
package app.analytics;

import android.os.Bundle;

import app.bus.EventBus;
import app.reporting.LogSink;

/**
 * Forwards non-crash, non-excluded events from the {@link EventBus} to the tracker's logger.
 */
public final class CustomEventLogger implements EventBus.Listener {
	public final EventTracker tracker;

	public CustomEventLogger(EventTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
		// The null check comes first so origin.equals cannot throw.
		if (origin == null || origin.equals("crash") || EventExclusions.excludedNames.contains(name)) {
			return;
		}

		Bundle msg = new Bundle();
		msg.putString("name", name);
		msg.putLong("timestampInMillis", timestampInMillis);
		msg.putBundle("params", params);
		((LogSink) tracker.logger).log(3, msg);
	}
}
