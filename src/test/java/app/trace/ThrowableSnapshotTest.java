/*
 * Checks that ThrowableSnapshot.from copies each throwable's class name, message, cause chain, and
 * trimmed stack trace. CompositeStackTrimmer chains its trimmers under a depth limit. Here it
 * first collapses repeated frames and then keeps the head and tail of what remains.
 */
package app.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ThrowableSnapshotTest {

	/**
	 * ping and pong call each other, each lowering the depth: ping(200) reaches ping(0), which
	 * throws, leaving 101 ping frames and 100 pong frames on the stack.
	 */
	private static void ping(int depth) {
		if (depth == 0)
			throw new IllegalStateException("bottom");
		pong(depth - 1);
	}

	private static void pong(int depth) {
		ping(depth - 1);
	}

	private static int count(StackTraceElement[] frames, String method) {
		int n = 0;
		for (StackTraceElement frame : frames)
			if (frame.getMethodName().equals(method))
				n++;
		return n;
	}

	@Test
	public void deepRecursiveTraceCollapsesRepeatsThenKeepsHeadAndTail() {
		Throwable thrown = null;
		try {
			ping(200);
		} catch (IllegalStateException e) {
			// Wrapping the exception makes the snapshot carry a cause one level deep.
			thrown = new RuntimeException("outer", e);
		}
		// The depth limit is 20, at most 2 repeats of the loop are kept, and the head-and-tail
		// trimmer also keeps 20 frames.
		StackTraceTrimmer trimmer = new CompositeStackTrimmer(20, new RepeatedFrameTrimmer(2), new HeadTailStackTrimmer(20));

		ThrowableSnapshot snapshot = ThrowableSnapshot.from(thrown, trimmer);

		assertEquals(RuntimeException.class.getName(), snapshot.className);
		assertEquals("outer", snapshot.message);
		ThrowableSnapshot cause = snapshot.cause;
		assertEquals(IllegalStateException.class.getName(), cause.className);
		assertEquals("bottom", cause.message);
		assertNull(cause.cause);
		// More than 200 recursion frames plus the runner frames end up as exactly 20 frames.
		assertEquals(20, cause.stackTrace.length);
		// The throwing frame plus at most two repeats of the ping-pong loop survive; the head
		// trimmer works on the collapsed trace, so the test method still shows in the head.
		assertEquals(3, count(cause.stackTrace, "ping"));
		assertEquals(2, count(cause.stackTrace, "pong"));
		assertEquals(1, count(cause.stackTrace, "deepRecursiveTraceCollapsesRepeatsThenKeepsHeadAndTail"));
	}

	@Test
	public void traceWithinDepthIsKeptAsItIs() {
		Throwable thrown = new Throwable("short");
		// One frame is within the limit of 5, so the trace passes through untouched.
		StackTraceElement[] frames = { new StackTraceElement("A", "a", "A.java", 1) };
		thrown.setStackTrace(frames);

		ThrowableSnapshot snapshot = ThrowableSnapshot.from(thrown,
				new CompositeStackTrimmer(5, new RepeatedFrameTrimmer(1)));

		assertEquals(1, snapshot.stackTrace.length);
		// The snapshot keeps the same element object, not a copy.
		assertSame(frames[0], snapshot.stackTrace[0]);
	}
}
