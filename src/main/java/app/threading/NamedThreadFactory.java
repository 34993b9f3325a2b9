/*
 * Thread factory that delegates creation to the JDK default factory, wrapping each task in a
 * RunnableWrapper first, then gives every thread the one configured name.
 */
package app.threading;

import androidx.annotation.RecentlyNonNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import app.concurrent.RunnableWrapper;

/** ThreadFactory that gives every thread it creates the same name. */
public final class NamedThreadFactory implements ThreadFactory {

	public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
	public final String threadName;

	public NamedThreadFactory(@RecentlyNonNull String threadName) {
		this.threadName = threadName;
	}

	@Override
	@RecentlyNonNull
	public final Thread newThread(@RecentlyNonNull Runnable r) {
		Thread thread = defaultFactory.newThread(new RunnableWrapper(r));
		// Renaming after creation replaces the default factory's numbered name, so these threads
		// cannot be told apart by name.
		thread.setName(threadName);
		return thread;
	}
}
