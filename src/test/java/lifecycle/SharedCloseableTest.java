/*
 * Checks that obtain hands back one shared instance whatever it is given, and that closing it
 * through both holders still leaves that same instance returned afterwards.
 */
package lifecycle;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class SharedCloseableTest {

	@Test
	public void everyCallerSharesOneInstanceThatClosesHarmlessly() {
		SharedCloseable first = SharedCloseable.obtain(true, null);
		SharedCloseable second = SharedCloseable.obtain(false, new LifecycleSource() {
		});

		assertSame(first, second);
		first.close();
		second.close();
		assertSame(first, SharedCloseable.obtain(true, null));
	}
}
