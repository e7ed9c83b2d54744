/*
 * Checks that LambdaDataTransform calls its lambda once per transform call, with the snapshot it
 * was given, and returns the lambda's result. The suspend transform is called from Java through
 * runBlocking, which passes in the continuation.
 */
package app.store;

import static org.junit.Assert.assertEquals;

import app.store.core.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class LambdaDataTransformTest {

	@Test
	public void eachTransformRunsTheLambdaOnTheGivenSnapshot() throws Exception {
		List<DataSnapshot> seen = new ArrayList<>();
		LambdaDataTransform transform = new LambdaDataTransform(snapshot -> {
			seen.add(snapshot);
			// The result counts the calls so far, so the first call gives "data#1" and the second
			// "data#2".
			return "data#" + seen.size();
		});
		DataSnapshot first = new DataSnapshot() {
		};
		DataSnapshot second = new DataSnapshot() {
		};

		// runBlocking with an empty context blocks until the suspend call finishes; cont is passed
		// as transform's trailing continuation argument.
		Object a = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> transform.transform(first, cont));
		Object b = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> transform.transform(second, cont));

		assertEquals("data#1", a);
		assertEquals("data#2", b);
		// Both snapshots are seen, each exactly once and in call order.
		assertEquals(List.of(first, second), seen);
	}
}
