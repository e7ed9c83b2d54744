package app.trace;

import java.util.HashMap;
import java.util.Map;

/**
 * Only allows frame sequences to repeat so many times in a stack trace
 */
public class RepeatedFrameTrimmer implements StackTraceTrimmer {

	private final int maxRepeat;

	/**
	 * Creates a new instance
	 */
	public RepeatedFrameTrimmer(final int maxRepeat) {
		this.maxRepeat = maxRepeat;
	}

	/**
	 * True when the frames in [start, end) occur again right after end. For example, start 2 and
	 * end 5 compares frames 2 to 4 with frames 5 to 7.
	 */
	private static boolean isRepeatAt(final StackTraceElement[] trace, final int start, final int end) {
		final int length = end - start; // the distance between start and end

		if (end + length > trace.length)
			// the sub-sequence shouldn't run off the end of the trace
			return false;
		for (int i = 0; i < length; i++)
			if (!trace[start + i].equals(trace[end + i]))
				// the sub-sequence differs
				return false;

		// if all checks passed, then loop was found
		return true;
	}

	/**
	 * Collapses all repeated sub-sequences in <var>trace</var> to at most <var>maxRepeat</var> repetitions
	 */
	private static StackTraceElement[] collapseRepeats(final StackTraceElement[] trace, final int maxRepeat) {
		// Holds the latest index of each frame and relies on StackTraceElement equals and
		// hashCode.
		final Map<StackTraceElement, Integer> lastSeen = new HashMap<StackTraceElement, Integer>();
		// Each input frame is copied at most once, so the output can never outgrow the input.
		final StackTraceElement[] filteredFrames = new StackTraceElement[trace.length];
		int fi = 0, repeatCount = 1;

		for (int i = 0; i < trace.length; i++) {
			final StackTraceElement current =  trace[i];
			final int position = i;
			final Integer lastOccurrence = lastSeen.get(current);

			// A frame counts as a repeat only when the whole stretch since its last occurrence
			// recurs from here.
			if (lastOccurrence == null || !isRepeatAt(trace, lastOccurrence, i)) {
				// frame[i] is a new element
				filteredFrames[fi++] = trace[i];

				repeatCount = 1;
			} else {
				final int loopLength = i - lastOccurrence;
				// Loops past maxRepeat are skipped, not copied. For example, maxRepeat 2 turns A B
				// A B A B into A B A B.
				if (repeatCount < maxRepeat) {
					// copy the repeated loop to the filtered array
					System.arraycopy(trace, i, filteredFrames, fi, loopLength);
					fi += loopLength;
					repeatCount++;
				}

				// Jump to the loop's last frame; the for-loop's i++ moves past it.
				i += loopLength - 1;
			}

			// Records the index from before any jump, which is where this frame or the loop start
			// was found.
			lastSeen.put(current, position);
		}

		final StackTraceElement[] temp = new StackTraceElement[fi];
		System.arraycopy(filteredFrames, 0, temp, 0, fi);
		return temp;
	}

	@Override
	public StackTraceElement[] trim(final StackTraceElement[] trace) {
		final StackTraceElement[] filteredStack = collapseRepeats(trace, this.maxRepeat);
		// When nothing collapsed, the original array is returned.
		if (filteredStack.length < trace.length)
			return filteredStack;
		return trace;
	}
}
