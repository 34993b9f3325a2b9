/*
 * Value type wrapping a non-null encoding name; two encodings are equal exactly when their names
 * are equal, and the hash mixes the name's hash with a fixed constant.
 */
package app.events;

import app.util.ListUtils;

/** Named encoding of events. */
public final class Encoding {
	public final String name;

	public Encoding(String name) {
		// Rejecting null here keeps equals and hashCode free of null checks.
		if (name == null) {
			throw new NullPointerException("name is null");
		}
		this.name = name;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Encoding)) {
			return false;
		}
		String otherName = ((Encoding) o).name;
		return this.name.equals(otherName);
	}

	@Override
	public final int hashCode() {
		return name.hashCode() ^ 0xf4243;
	}

	@Override
	public final String toString() {
		return ListUtils.buildString(new StringBuilder("Encoding{name=\""), name, "\"}");
	}
}
