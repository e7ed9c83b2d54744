package app.trace;

/**
 * Removes frames from the middle of the stack trace until it is <var>maxSize</var> long.
 */
public class HeadTailStackTrimmer implements StackTraceTrimmer {

	private final int maxSize;

	/**
	 * Creates a new instance
	 */
	public HeadTailStackTrimmer(final int maxSize) {
		this.maxSize = maxSize;
	}

	@Override
	public StackTraceElement[] trim(final StackTraceElement[] frames) {
		if (frames.length <= this.maxSize)
			return frames;

		// For example, maxSize 5 keeps the first 3 and the last 2; an odd size gives the head the
		// extra frame.
		final int tailKeep = this.maxSize / 2;
		final int headKeep = this.maxSize - tailKeep;
		final StackTraceElement[] trimmed = new StackTraceElement[this.maxSize];
		System.arraycopy(frames, 0, trimmed, 0, headKeep);
		System.arraycopy(frames, frames.length - tailKeep, trimmed, headKeep, tailKeep);
		return trimmed;
	}
}
