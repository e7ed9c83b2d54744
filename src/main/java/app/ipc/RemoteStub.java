package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A local binder object. Attaching itself with its descriptor lets queryLocalInterface return this
 * object to callers in the same process.
 */
public abstract class RemoteStub extends Binder implements IInterface {

	protected RemoteStub(final String descriptor) {
		this.attachInterface(this, descriptor);
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * We already implement this, so sub-classes don't have to.
	 */
	@Override
	public final IBinder asBinder() {
		return this;
	}

	/**
	 * {@inheritDoc}
	 * <p>
	 * We already implement this, so sub-classes don't have to.
	 */
	@Override
	public final boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags)
			throws RemoteException {
		// Codes above the last call transaction code are first offered to Binder.
		if (code > IBinder.LAST_CALL_TRANSACTION) {
			// Binder answers the system codes it knows; any code it does not claim still reaches
			// dispatchTransaction.
			if (super.onTransact(code, data, reply, flags))
				return true;

		} else {
			// Enforce the interface for call transactions.
			data.enforceInterface(this.getInterfaceDescriptor());
		}

		// On a descriptor mismatch, enforceInterface throws before this call, so subclasses only
		// see call parcels that match.
		return this.dispatchTransaction(code, data, reply, flags);
	}

	/**
	 * Sub-classes should override this to handle transactions that are not for the INTERFACE.
	 * <p>
	 * For call transactions, the incoming <var>data</var> {@link Parcel} will have its 'interface' enforced
	 * just before entering this method.
	 *
	 * @see android.os.Binder#onTransact(int, android.os.Parcel, android.os.Parcel, int)
	 */
	protected boolean dispatchTransaction(final int code, final Parcel data, final Parcel reply, final int flags)
			throws RemoteException {
		// Returning false reports the code as unknown to the caller.
		return false; // unhandled transaction
	}
}
