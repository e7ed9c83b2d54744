/*
 * Shortens a stack trace to at most maxDepth frames: the given trimmers run in order until the
 * trace fits, and any excess still left is cut from the middle by a HeadTailStackTrimmer.
 */
package app.trace;

public class CompositeStackTrimmer implements StackTraceTrimmer {

	private final StackTraceTrimmer[] trimmers;

	private final HeadTailStackTrimmer tailTrimmer;

	private final int maxDepth;

	/**
	 * Creates a new instance
	 */
	public CompositeStackTrimmer(final int maxDepth, final StackTraceTrimmer... trimmers) {
		this.maxDepth = maxDepth;
		this.trimmers = trimmers;
		this.tailTrimmer = new HeadTailStackTrimmer(maxDepth);
	}

	@Override
	public StackTraceElement[] trim(final StackTraceElement[] frames) {
		if (frames.length <= this.maxDepth)
			return frames;

		StackTraceElement[] trimmed = frames;
		for (final StackTraceTrimmer trimmer : this.trimmers) {
			// Later trimmers are skipped once an earlier one made the trace fit.
			if (trimmed.length <= this.maxDepth)
				break;

			trimmed = trimmer.trim(trimmed);
		}

		if (trimmed.length > this.maxDepth)
			trimmed = this.tailTrimmer.trim(trimmed);
		return trimmed;
	}
}
