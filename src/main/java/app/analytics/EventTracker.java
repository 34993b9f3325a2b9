package app.analytics;

import app.bus.EventBus;
import app.logging.Logging;
import app.reporting.LogSink;

/**
 * Forwards events from the {@link EventBus} to a logger.
 */
public final class EventTracker {

	public final Logging.Logger logger;

	/**
	 * Creates and installs a bus event listener that will forward events to a logger.
	 */
	public EventTracker(EventBus bus, LogSink logger) {
		this.logger = logger;
		// logger is assigned first so the listener already sees it when the bus delivers events.
		bus.register(new CustomEventLogger(this));
	}
}
