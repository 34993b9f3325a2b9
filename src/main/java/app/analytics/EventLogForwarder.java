package app.analytics;

import android.os.Bundle;

import androidx.navigation.c0_2;

import java.util.HashSet;

import app.bus.EventBus;
import app.names.NameRules;
import app.reporting.LogSink;

/**
 * Listens to logged events on {@link EventBus} and forwards the allowed ones to a {@link LogSink}.
 */
public final class EventLogForwarder implements EventBus.Listener {
	
	public final EventFilter owner;
	
	public EventLogForwarder(EventFilter owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
		EventFilter owner = this.owner;
		// Names outside the owner's allowed set are dropped before any bundle is built, so an
		// empty set forwards nothing.
		if (!owner.allowedNames.contains(name)) return;
		Bundle bundle = new Bundle();
		HashSet excluded = EventExclusions.excludedNames;
		// Map the name if a mapping exists, otherwise keep it as is
		String mappedName = c0_2.Q(name, NameRules.originalNames, NameRules.mappedNames);
		// The result is logged as type 2; owner.listener must be a LogSink or the cast throws
		// ClassCastException.
		bundle.putString("events", mappedName != null ? mappedName : name);
		((LogSink) owner.listener).log(2, bundle);
	}
}
