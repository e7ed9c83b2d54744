/*
 * Robolectric tests for AdLoaderBuilderStub and AdLoaderStub, the binder stubs that turn incoming
 * transactions into calls on Java methods. Each test subclasses the stubs with recording classes,
 * writes a request parcel headed by an interface token, and sends it through Binder.transact with
 * a numeric code. It then reads the reply after readException has rethrown anything the stub
 * reported. The tests pin down which codes reach build, setAdListener, setAdManagerAdViewOptions
 * and the loader's query and load methods, how binders and optional parcelables are read, and what
 * happens with unknown codes, wrong tokens and leftover data.
 */
package ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.Ah;
import com.google.android.gms.internal.ads.Mj;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.xh;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzblz;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderBuilderStubTest {

	/**
	 * Interface tokens: each call parcel starts with one of these, and the stub checks it against
	 * its own interface.
	 */
	private static final String BUILDER = "com.google.android.gms.ads.internal.client.IAdLoaderBuilder";
	private static final String LOADER = "com.google.android.gms.ads.internal.client.IAdLoader";

	/** A loader that records the requests it is asked to load. */
	static final class Loader extends AdLoaderStub {
		/**
		 * Holds the request object for loadAd and the retry count for loadAdWithRetry, so a test
		 * can tell which overload a transaction reached.
		 */
		final List<Object> requests = new ArrayList<>();

		/**
		 * isLoading and getResponseId are derived from the recorded requests, so their replies
		 * change once a load arrives: false and "response-0" before it, true and "response-1"
		 * after one.
		 */
		@Override public boolean isLoading() { return !requests.isEmpty(); }
		@Override public String getAdapterClassName() { return "StandInAdapter"; }
		@Override public String getResponseId() { return "response-" + requests.size(); }
		@Override public void loadAd(zzm request) { requests.add(request); }
		@Override public void loadAdWithRetry(zzm request, int retries) { requests.add(retries); }
	}

	/** A builder that keeps what it was set and builds one loader. */
	static final class Builder extends AdLoaderBuilderStub {
		/**
		 * build() returns this one instance, so the test can compare what comes back over the
		 * binder with it.
		 */
		final Loader loader = new Loader();
		/**
		 * Starts as a non-null marker, so a listener set to null by a transaction can be told
		 * apart from one that was never set.
		 */
		Object adListener = "unset";
		AdManagerAdViewOptions viewOptions;

		@Override public AdLoader build() { return loader; }
		@Override public void addAdView(xh listener, zzs size) { }
		@Override public void addCustomTemplateAd(String id, th listener, qh clickListener) { }
		@Override public void setAdListener(AdListener listener) { adListener = listener; }
		@Override public void setAdManagerAdViewOptions(AdManagerAdViewOptions options) { viewOptions = options; }
		@Override public void setAppInstallAdListener(Ah listener) { }
		@Override public void setContentAdListener(mh listener) { }
		@Override public void setCorrelationIdProvider(CorrelationIdProvider provider) { }
		@Override public void setCustomClickListener(Mj listener) { }
		@Override public void setNativeAdOptions(zzblz options) { }
		@Override public void setPublisherAdViewOptions(PublisherAdViewOptions options) { }
		@Override public void setUnifiedNativeAdListener(jh listener) { }
		@Override public void setVideoOptions(zzbfl options) { }
	}

	private static Parcel call(String descriptor) {
		// Only the interface token is written; the caller appends any arguments.
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(descriptor);
		return data;
	}

	private static Parcel transact(IBinder binder, int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		// Rewinds the request so the stub reads from the token onward.
		data.setDataPosition(0);
		// transact returns false for a code the stub does not handle; the assert message names the
		// code that failed.
		assertTrue("code " + code, binder.transact(code, data, reply, 0));
		reply.setDataPosition(0);
		// Rethrows an exception the stub recorded in the reply instead of handing back the reply.
		reply.readException();
		return reply;
	}

	@Test
	public void builtLoaderComesBackAsABinderAndLoadsTheRequestSentToIt() throws RemoteException {
		Builder builder = new Builder();

		// Code 1 builds the loader and the reply carries it as a binder; because the call stays in
		// process, queryLocalInterface returns the very Loader object.
		IBinder loader = transact(builder, 1, call(BUILDER)).readStrongBinder();
		assertSame(builder.loader, loader.queryLocalInterface(LOADER));
		// Code 3 is isLoading, written as an int: 0 while nothing has been loaded.
		assertEquals(0, transact(loader, 3, call(LOADER)).readInt());

		Parcel load = call(LOADER);
		// 1 marks the request parcelable as present and is followed by it, then 2 follows as the
		// retry count for code 5.
		load.writeInt(1);
		new zzm().writeToParcel(load, 0);
		load.writeInt(2);
		transact(loader, 5, load);

		// Afterwards code 3 reads 1, code 2 returns the adapter class name, and code 4 returns the
		// response id for one recorded request.
		assertEquals(1, transact(loader, 3, call(LOADER)).readInt());
		assertEquals("StandInAdapter", transact(loader, 2, call(LOADER)).readString());
		assertEquals("response-1", transact(loader, 4, call(LOADER)).readString());
		// The recorded entry is the integer 2, so code 5 reached loadAdWithRetry and not loadAd.
		assertEquals(2, builder.loader.requests.get(0));
	}

	@Test
	public void listenerBinderIsUsedLocallyOrWrappedAndAMissingOneIsPassedAsNull() throws RemoteException {
		Builder builder = new Builder();

		// Code 2 is setAdListener; a null binder in the parcel reaches the builder as null and
		// replaces the marker.
		transact(builder, 2, withBinder(null));
		assertNull(builder.adListener);

		Binder remote = new Binder();
		// A plain Binder has no local interface, so the stub wraps it in AdListenerProxy, which
		// gives back that same binder.
		transact(builder, 2, withBinder(remote));
		assertTrue(builder.adListener instanceof AdListenerProxy);
		assertSame(remote, ((AdListener) builder.adListener).asBinder());

		Binder local = new Binder();
		AdListener inProcess = () -> local;
		// Attaching inProcess under AdListener.DESCRIPTOR lets queryLocalInterface find it, so the
		// stub passes the object through without a proxy.
		local.attachInterface(inProcess, AdListener.DESCRIPTOR);
		transact(builder, 2, withBinder(local));
		assertSame(inProcess, builder.adListener);
	}

	private static Parcel withBinder(IBinder binder) {
		Parcel data = call(BUILDER);
		data.writeStrongBinder(binder);
		return data;
	}

	@Test
	public void optionsArgumentLeftOutIsNullAndAnUnreadArgumentIsRefused() throws RemoteException {
		Builder builder = new Builder();
		Parcel none = call(BUILDER);
		// Code 15 is setAdManagerAdViewOptions; a leading 0 means the optional options parcelable
		// is absent, and it arrives as null.
		none.writeInt(0);
		transact(builder, 15, none);
		assertNull(builder.viewOptions);

		Parcel extra = call(BUILDER);
		extra.writeInt(1);
		new AdManagerAdViewOptions().writeToParcel(extra, 0);
		// The options are complete, but a string the method never reads follows them; that
		// trailing data is what makes the call fail.
		extra.writeString("left over");
		try {
			// The exception comes back in the reply, as it would across processes.
			transact(builder, 15, extra);
			fail();
		} catch (BadParcelableException expected) {
		}
	}

	@Test
	public void unknownCodesAndCallsForAnotherInterfaceAreNotHandled() throws RemoteException {
		Builder builder = new Builder();
		// Called directly rather than through transact(), because an unknown code makes transact
		// return false instead of throwing.
		assertFalse(builder.transact(11, call(BUILDER), Parcel.obtain(), 0));
		try {
			// A loader token sent to the builder's stub is rejected with SecurityException.
			transact(builder, 1, call(LOADER));
			fail();
		} catch (SecurityException expected) {
		}
	}
}
