package app.trace;

/**
 * Shortens a stack trace.
 */
public interface StackTraceTrimmer {

	StackTraceElement[] trim(StackTraceElement[] frames);
}
