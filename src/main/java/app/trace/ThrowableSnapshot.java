package app.trace;

import java.util.Stack;

/**
 * A deep-copy of a {@link Throwable} and its chain of possible causes.
 */
public class ThrowableSnapshot {

	/**
	 * The name of the {@link Throwable}'s actual class, returned by {@link Class#getName()}
	 */
	public final String 				className;

	/**
	 * The result of the {@link Throwable Throwable}'s {@link Throwable#getLocalizedMessage()}
	 */
	public final String 				message;

	/**
	 * The result of the {@link Throwable Throwable}'s {@link Throwable#getStackTrace()}
	 */
	public final StackTraceElement[] 	stackTrace;

	/**
	 * The cause of the target {@link Throwable}, or null.
	 */
	public final ThrowableSnapshot 		cause;

	/**
	 * Takes the message before className, unlike the order of the fields.
	 */
	private ThrowableSnapshot(final String message, final String className, final StackTraceElement[] stackTrace, final ThrowableSnapshot cause) {
		this.message = message;
		this.className = className;
		this.stackTrace = stackTrace;
		this.cause = cause;
	}

	/**
	 * Creates a {@link ThrowableSnapshot}.
	 */
	public static ThrowableSnapshot from(final Throwable t, final StackTraceTrimmer trimmer) {
		// The stack reverses the chain so the root cause is built first and each outer snapshot
		// can link to it.
		final Stack<Throwable> chain = new Stack<Throwable>();
		Throwable current = t;
		while (current != null) {
			chain.push(current);
			current = current.getCause();
		}

		// convert from bottom to top
		ThrowableSnapshot cause = null;
		while (!chain.isEmpty()) {
			current = chain.pop();
			// Each level is trimmed with its own stack trace; the localized message may be null.
			cause = new ThrowableSnapshot(current.getLocalizedMessage(), current.getClass().getName(),
					trimmer.trim(current.getStackTrace()), cause);
		}

		// This is the snapshot of t itself, or null when t is null.
		return cause;
	}
}
