package app.analytics;

import java.util.HashSet;

import app.bus.EventBus;
import app.logging.Logging;
import app.reporting.LogSink;

/**
 * Filters {@link EventBus} events by name and passes them to a {@link Logging.Logger}.
 */
public final class EventFilter {
	
	public final Logging.Logger listener;
	/**
	 * Names the forwarder lets through; it is empty after construction, so nothing is forwarded
	 * until names are added.
	 */
	public final HashSet<String> allowedNames;
	
	/**
	 * Registers a listener on the event bus which passes allowed events to the logger.
	 */
	public EventFilter(EventBus bus, LogSink listener) {
		// Stored as a Logging.Logger; EventLogForwarder casts it back to LogSink when logging.
		this.listener = listener;
		bus.register(new EventLogForwarder(this));
		allowedNames = new HashSet<>();
	}
}
