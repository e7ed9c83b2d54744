/*
 * Client-side base for a binder interface: a subclass gets a request parcel from obtainParcel,
 * already holding the interface token, writes its arguments, then sends it with transactForResult
 * for a reply or transactOneway for none.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

	private final IBinder binder;

	private final String descriptor;

	protected RemoteProxy(final IBinder binder, final String descriptor) {
		this.binder = binder;
		this.descriptor = descriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}

	protected final Parcel obtainParcel() {
		final Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(this.descriptor);
		return parcel;
	}

	protected final Parcel transactForResult(final int code, final Parcel parcel)
			throws RemoteException {
		final Parcel result = Parcel.obtain();
		try {
			this.binder.transact(code, parcel, result, 0);
			// Rethrows an exception the remote side wrote into the reply; on any failure the reply
			// is recycled, so the caller owns and must recycle it only on success.
			result.readException();
		} catch (final RemoteException | RuntimeException re) {
			result.recycle();
			throw re;
		} finally {
			// The request parcel is recycled whatever happens, so callers must not use it after
			// sending.
			parcel.recycle();
		}
		return result;
	}

	protected final void transactOneway(final int code, final Parcel parcel)
			throws RemoteException {
		try {
			// FLAG_ONEWAY: no reply parcel, the call returns without waiting for the stub.
			this.binder.transact(code, parcel, null, IBinder.FLAG_ONEWAY);
		} finally {
			parcel.recycle();
		}
	}
}
