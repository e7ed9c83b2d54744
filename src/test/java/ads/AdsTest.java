/*
 * Robolectric tests for the ad-loading path: keywords and test settings go into an
 * AdRequestBuilder, are wrapped in an AdCallback, and AdLoader.load hands either a JSON query or a
 * failure message to an AdLoadListener. Two boolean flags in the "ads_flags" preferences decide
 * whether that listener runs on the calling thread or on a background executor, so setUp clears
 * both before every test. Other tests cover AdRequestConfig's per-class extras and test-device
 * check, AdsManager refusing a plugin name before initialisation, and how zzef.CREATOR reads,
 * skips and rejects parcel fields.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzef;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adconfig.AdFormat;
import ads.loader.AdRequestBuilder;
import ads.loader.AdRequestConfig;
import ads.loader.AdsManager;
import ads.request.AdCallback;
import adutil.DeviceUtil;
import app.ads.AdLoadListener;
import app.ads.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	/**
	 * Robolectric's application context; it holds the preferences the flags live in and gives the
	 * hashed device id.
	 */
	private Context context;

	/** What the listener was told, and on which thread. */
	private static final class Result extends AdLoadListener {
		/**
		 * Counted down by whichever callback fires, so a test expecting an asynchronous result can
		 * wait on it; tests on the direct path read the fields without waiting, which only works
		 * if the callback already ran inside load.
		 */
		final CountDownLatch done = new CountDownLatch(1);
		/**
		 * AtomicReferences, because a background delivery writes these on a different thread from
		 * the one the test reads them on.
		 */
		final AtomicReference<String> query = new AtomicReference<>();
		final AtomicReference<String> error = new AtomicReference<>();
		/**
		 * The name of the delivering thread is how the tests tell the direct path from the
		 * background executor.
		 */
		final AtomicReference<String> thread = new AtomicReference<>();

		@Override
		public void onSuccess(AdLoader queryInfo) {
			// Only the loaded AdLoader's ad id is kept; the tests parse it as the JSON query.
			query.set(queryInfo.getAdId());
			thread.set(Thread.currentThread().getName());
			done.countDown();
		}

		@Override
		public void onFailure(String message) {
			error.set(message);
			thread.set(Thread.currentThread().getName());
			done.countDown();
		}
	}

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		// Both flags off gives the direct, same-thread path; a test that wants the background path
		// turns them on itself.
		setFlags(false, false);
	}

	private void setFlags(boolean backgroundLoading, boolean queryInfoInBackground) {
		context.getSharedPreferences("ads_flags", Context.MODE_PRIVATE).edit()
				.putBoolean("background_loading", backgroundLoading)
				.putBoolean("query_info.background_thread", queryInfoInBackground).commit();
	}

	/**
	 * Adds the keywords in the given order, duplicates included, so a test can see what the
	 * request does with them.
	 */
	private AdRequestBuilder builder(String... keywords) {
		AdRequestBuilder builder = new AdRequestBuilder();
		for (String keyword : keywords)
			builder.addKeyword(keyword);
		return builder;
	}

	@Test
	public void requestIsBuiltAndLoadedIntoAQueryOnTheCallingThread() throws Exception {
		// "shoes" is added twice and before "bags"; the query's keyword list comes out as
		// ["bags","shoes"], with the duplicate dropped and bags first.
		AdRequestBuilder builder = builder("shoes", "bags", "shoes");
		builder.setTestMode(true);
		// Registering this context's own hashed device id is what makes the query's test_device
		// true.
		builder.addTestDevice(DeviceUtil.getHashedDeviceId(context));
		Result result = new Result();

		AdLoader.load(context, AdFormat.REWARDED, new AdCallback(builder), result);

		// Read without awaiting the latch: with both flags off, the listener must already have run
		// before load returned.
		JSONObject query = new JSONObject(result.query.get());
		assertEquals("REWARDED", query.getString("format"));
		assertEquals("[\"bags\",\"shoes\"]", query.getJSONArray("keywords").toString());
		assertTrue(query.getBoolean("test_mode"));
		assertTrue(query.getBoolean("test_device"));
		assertEquals(Thread.currentThread().getName(), result.thread.get());
	}

	@Test
	public void loadWithoutARequestTakesTheFailurePath() {
		Result result = new Result();

		// A null AdCallback goes to onFailure with a fixed message and never reaches onSuccess.
		AdLoader.load(context, AdFormat.INTERSTITIAL, null, result);

		assertNull(result.query.get());
		assertEquals("Missing ad request.", result.error.get());
	}

	@Test
	public void loadMovesToTheBackgroundExecutorOnlyWhenBothFlagsAreOn() throws Exception {
		// background_loading alone is not enough: the callback still arrives on the test's own
		// thread.
		setFlags(true, false);
		Result direct = new Result();
		AdLoader.load(context, AdFormat.APP_OPEN_AD, new AdCallback(builder()), direct);
		assertEquals(Thread.currentThread().getName(), direct.thread.get());

		// With both flags on, the callback comes from a thread named "ads-background", so the test
		// waits up to five seconds on the latch before reading.
		setFlags(true, true);
		Result background = new Result();
		AdLoader.load(context, AdFormat.APP_OPEN_AD, new AdCallback(builder("tv")), background);
		assertTrue(background.done.await(5, TimeUnit.SECONDS));
		assertEquals("ads-background", background.thread.get());
		// The requested format still reaches the query on the background path.
		assertEquals("APP_OPEN_AD", new JSONObject(background.query.get()).getString("format"));
	}

	@Test
	public void requestConfigKeepsExtrasByClassAndKnowsItsTestDevices() {
		AdRequestBuilder builder = builder();
		Bundle extras = new Bundle();
		extras.putString("slot", "main");
		builder.addExtras(AdsTest.class, extras);
		// The second constructor argument is null here; the extras and test devices checked below
		// come from the builder.
		AdRequestConfig config = new AdRequestConfig(builder, null);

		assertEquals("main", config.getBundleForClass(AdsTest.class).getString("slot"));
		// A class that was never given extras looks up as null, not as an empty bundle.
		assertNull(config.getBundleForClass(String.class));
		assertFalse(config.isTestDevice(context));
		// The snapshot's test-device set is a view of the builder's, so a device added or removed later counts.
		builder.addTestDevice(DeviceUtil.getHashedDeviceId(context));
		assertTrue(config.isTestDevice(context));
		// Removing an id that was never added leaves this device's id in place, so the check stays
		// true.
		builder.removeTestDevice("0123456789ABCDEF0123456789ABCDEF");
		assertTrue(config.isTestDevice(context));
		builder.removeTestDevice(DeviceUtil.getHashedDeviceId(context));
		assertFalse(config.isTestDevice(context));
	}

	@Test
	public void settingThePluginBeforeInitialisationIsRefused() {
		try {
			// AdsManager has not been initialised in this test, so setting a plugin name must
			// throw; reaching fail() means it did not.
			AdsManager.getInstance().setPluginName("unity");
			fail();
		} catch (IllegalStateException e) {
			assertEquals("MobileAds.initialize() must be called prior to setting the plugin.", e.getMessage());
		}
	}

	private static Parcel written(zzef value) {
		// Writes the value and rewinds to position 0, since createFromParcel reads from the
		// current position.
		Parcel parcel = Parcel.obtain();
		value.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void loaderCreatorReadsFieldTwoSkipsOthersAndRefusesATruncatedParcel() {
		// Round trip: the value written as 7 is read back into zza.
		assertEquals(7, ((zzef) zzef.CREATOR.createFromParcel(written(new zzef(7)))).zza);

		Parcel withUnknown = Parcel.obtain();
		// A hand-built parcel in which field 5, an id the creator does not read, comes before
		// field 2; field 2 must still come back as 3, with field 5 skipped.
		int header = SafeParcelWriter.beginObjectHeader(withUnknown);
		SafeParcelWriter.writeInt(withUnknown, 5, 99);
		SafeParcelWriter.writeInt(withUnknown, 2, 3);
		SafeParcelWriter.finishObjectHeader(withUnknown, header);
		withUnknown.setDataPosition(0);
		assertEquals(3, ((zzef) zzef.CREATOR.createFromParcel(withUnknown)).zza);

		Parcel truncated = written(new zzef(7));
		// Dropping the last 4 bytes leaves less data than the object header declares, and the
		// creator throws ParseException instead of returning a partial object.
		truncated.setDataSize(truncated.dataSize() - 4);
		try {
			zzef.CREATOR.createFromParcel(truncated);
			fail();
		} catch (SafeParcelReader.ParseException expected) {
		}
	}
}
