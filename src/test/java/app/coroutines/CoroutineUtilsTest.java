/*
 * Checks that CoroutineUtils.getSuspended is the same object a suspending call returns to Java
 * callers when it suspends.
 */
package app.coroutines;

import static org.junit.Assert.assertSame;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.DelayKt;

import org.junit.Test;

public class CoroutineUtilsTest {

	@Test
	public void suspendedMarkerIsWhatASuspendingCallReturns() {
		Continuation<Object> ignored = new Continuation<Object>() {
			@Override
			public CoroutineContext getContext() {
				return EmptyCoroutineContext.INSTANCE;
			}

			@Override
			public void resumeWith(Object result) {
			}
		};

		// A one-minute delay suspends instead of finishing at once, so it returns that marker; the
		// continuation ignores its later resumption.
		assertSame(CoroutineUtils.getSuspended(), DelayKt.delay(60_000L, ignored));
	}
}
