package app.events;

import app.transport.EventSender;

/** Creates an {@link EventSender} for a name, an encoding and a config. */
public interface EventFactory {

	/**
	 * Each call yields a sender for the given name, encoding and config.
	 */
	EventSender create(String name, Encoding encoding, EventConfig config);
}
