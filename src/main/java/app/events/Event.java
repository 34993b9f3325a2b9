/*
 * Immutable event value whose code is always null, holding a required payload and a priority;
 * equality and hashing cover all three fields, and equals accepts any EventData by reading its
 * getters.
 */
package app.events;

/** Immutable event with an optional code, a payload and a priority. */
public final class Event<T> extends EventData<T> {
	public final Integer code = null;
	public final T payload;
	public final Priority priority;

	@SuppressWarnings("unchecked")
	public Event(Object payload, Priority priority) {
		// A null payload is rejected up front so equals and hashCode can call payload methods
		// directly.
		if (payload == null) {
			throw new NullPointerException("Null payload");
		}
		this.payload = (T) payload;
		this.priority = priority;
	}

	@Override
	public final Integer getCode() {
		return code;
	}

	@Override
	public final T getPayload() {
		return payload;
	}

	@Override
	public final Priority getPriority() {
		return priority;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof EventData) {
			EventData<?> other = (EventData<?>) o;
			Integer code = this.code;
			if (code == null ? other.getCode() == null : code.equals(other.getCode())) {
				Object otherPayload = other.getPayload();
				if (payload.equals(otherPayload) && priority.equals(other.getPriority())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		Integer code = this.code;
		// Each stage XORs in one field and multiplies by 1000003, so the result depends on code,
		// payload and priority in that order.
		return (((code == null ? 0 : code.hashCode()) ^ 0xf4243) * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode();
	}

	@Override
	public final String toString() {
		return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
	}
}
