/*
 * Builds a Firebase ComponentRuntime from a fixed list of registrations and reads the user agent
 * that UserAgentProvider assembles from the registered Library entries as space-separated
 * name/version parts. A second check registers a version through the HeartBeatController instance
 * and builds a provider by hand to see where such versions are placed.
 */
package components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

	private static List<Component<?>> registrations(Context context) {
		// Context is registered so the fire-android transformer can read targetSdkVersion from it;
		// that library's version becomes sdk followed by that number.
		return Arrays.asList(
				Component.of(context, Context.class),
				LibraryVersionComponents.create("fire-core", "20.4.2"),
				LibraryVersionComponents.createWithTransformer("fire-android", value -> "sdk" + ((Context) value).getApplicationInfo().targetSdkVersion),
				LibraryVersionComponents.create("kotlin", LibraryVersionUtils.getVersion()),
				UserAgentProvider.component());
	}

	@Test
	public void userAgentJoinsTheRegisteredLibrariesAndThoseRegisteredAtRunTime() {
		Context context = RuntimeEnvironment.getApplication();
		ComponentRuntime runtime = new ComponentRuntime(registrations(context));

		String userAgent = runtime.get(HeartBeatInfo.class).getUserAgent();

		List<String> parts = Arrays.asList(userAgent.split(" "));
		// Checked by membership rather than equality, so neither the order nor the number of parts
		// is fixed by the test.
		assertTrue(userAgent, parts.containsAll(Arrays.asList("fire-core/20.4.2", "fire-android/sdk"
				+ context.getApplicationInfo().targetSdkVersion, "kotlin/" + kotlin.KotlinVersion.CURRENT)));

		// A version registered later in the process is added after the registered ones.
		HeartBeatController.getInstance().registerVersion("fire-test", "1.0");
		// A new provider over the runtime's Library set also picks up the version registered after
		// the runtime was built.
		String withRegistered = new UserAgentProvider(runtime.setOf(Library.class), HeartBeatController.getInstance()).getUserAgent();
		assertTrue(withRegistered, withRegistered.startsWith(userAgent + " "));
		assertTrue(withRegistered, withRegistered.contains("fire-test/1.0"));
	}

	@Test
	public void userAgentWithoutRunTimeVersionsIsTheLibrariesAlone() {
		// A newly constructed controller holds no registered versions, so the user agent is the
		// single library with no trailing space.
		HeartBeatController none = new HeartBeatController();
		UserAgentProvider provider = new UserAgentProvider(Collections.singleton(Library.create("fire-core", "1.2")), none);

		assertEquals("fire-core/1.2", provider.getUserAgent());
	}
}
