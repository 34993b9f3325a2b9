package app.context;

import android.content.Context;

import app.source.ContextSource;

/**
 * Holder class for the context.
 *
 */
public final class ContextHolder {

	public final Context context;

	public ContextHolder(ContextSource source) {
		// The source itself is kept as the context.
		this.context = source;
	}
}
