/*
 * Runs a stub and proxy pair through an in-process binder. The proxy writes arguments into a
 * parcel and sends it with a transaction code. The stub's dispatchTransaction reads the data and
 * writes either a result or an exception into the reply, and the proxy reads that reply back. The
 * tests also cover a wrong interface token, an unknown code, and two small helpers:
 * ReflectionHelper and StringFormatter.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteBinderTest {

	/**
	 * Both sides must use the same interface token; ECHO and NOTE are the only transaction codes
	 * the stub handles.
	 */
	static final String DESCRIPTOR = "test.IEcho";
	static final int ECHO = 1;
	static final int NOTE = 7;

	static class EchoStub extends RemoteStub {
		/**
		 * Records each one-way NOTE payload in arrival order, so the test can see that the one-way
		 * call arrived.
		 */
		final List<String> notes = new ArrayList<>();

		EchoStub() {
			super(DESCRIPTOR);
		}

		@Override
		protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
			if (code == ECHO) {
				String text = data.readString();
				if (text.isEmpty()) {
					reply.writeException(new IllegalStateException("empty"));
				} else {
					reply.writeNoException();
					// The echo result is the reversed text, for example "abc" becomes "cba".
					reply.writeString(new StringBuilder(text).reverse().toString());
				}
				return true;
			}
			if (code == NOTE) {
				notes.add(data.readString());
				return true;
			}
			return false;
		}
	}

	static class EchoProxy extends RemoteProxy {
		EchoProxy(IBinder binder, String descriptor) {
			super(binder, descriptor);
		}

		String echo(String text) throws RemoteException {
			Parcel data = obtainParcel();
			data.writeString(text);
			// The reply belongs to this method, so the finally block recycles it even if reading
			// throws.
			Parcel reply = transactForResult(ECHO, data);
			try {
				return reply.readString();
			} finally {
				reply.recycle();
			}
		}

		void note(String text) throws RemoteException {
			Parcel data = obtainParcel();
			data.writeString(text);
			// A one-way call reads no reply.
			transactOneway(NOTE, data);
		}
	}

	@Test
	public void proxyCallReachesStubThroughBinderAndBack() throws Exception {
		EchoStub stub = new EchoStub();
		IBinder binder = stub.asBinder();
		// Asking the binder for the stub's own descriptor returns the stub object itself.
		assertSame(stub, binder.queryLocalInterface(DESCRIPTOR));
		EchoProxy proxy = new EchoProxy(binder, DESCRIPTOR);

		assertEquals("cba", proxy.echo("abc"));

		proxy.note("fire and forget");
		// The assertion runs right after note() returns, which shows the one-way call had already
		// reached the stub.
		assertEquals(List.of("fire and forget"), stub.notes);

		// The exception the stub writes into the reply is thrown at the proxy.
		try {
			proxy.echo("");
			fail();
		} catch (IllegalStateException expected) {
			assertEquals("empty", expected.getMessage());
		}
	}

	@Test
	public void stubRejectsForeignInterfaceAndUnknownCodes() throws Exception {
		EchoStub stub = new EchoStub();

		try {
			// Sending the stub a different descriptor as the interface token makes it reject the
			// call with a SecurityException.
			new EchoProxy(stub, "other.IThing").echo("abc");
			fail();
		} catch (SecurityException expected) {
		}

		Parcel unknown = Parcel.obtain();
		// This token is correct, but neither branch handles code 3, so transact reports false.
		unknown.writeInterfaceToken(DESCRIPTOR);
		assertFalse(stub.transact(3, unknown, Parcel.obtain(), 0));
	}

	@Test
	public void reflectionHelperCallsStaticIsIsolated() {
		// The helper's answer must match Process.isIsolated; the string argument does not change
		// it.
		assertEquals(Process.isIsolated(), ReflectionHelper.callIsIsolated(Process.class, "ignored"));
	}

	@Test
	public void stringFormatterFillsPlaceholdersLeniently() {
		Object broken = new Object() {
			@Override
			public String toString() {
				throw new IllegalStateException();
			}
		};
		// Arguments left over after the placeholders are appended in brackets: the two %s take 1
		// and null, and the remaining 2 and 3 become " [2, 3]".
		assertEquals("a 1 b null [2, 3]", StringFormatter.format("a %s b %s", 1, null, 2, 3));
		// When arguments run out, the remaining placeholders stay as written, %d included.
		assertEquals("1 %s %d", StringFormatter.format("%s %s %d", 1));
		String text = StringFormatter.format("v=%s", broken);
		// A toString that throws is shown inside angle brackets ending with the exception's class
		// name, and the format call itself does not fail.
		assertEquals(true, text.startsWith("v=<") && text.endsWith(" threw java.lang.IllegalStateException>"));
	}
}
