/*
 * Unpacks binder transactions for an ad loader and forwards each code to the matching AdLoader
 * method, writing any result to the reply after the no-exception marker.
 */
package ads.loader;

import android.os.Parcel;

import app.ipc.RemoteStub;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.internal.ads.hb;

/**
 * Binder stub that dispatches incoming ad loader transactions to the interface methods.
 */
public abstract class AdLoaderStub extends RemoteStub implements AdLoader
{
    public AdLoaderStub()
    {
        super("com.google.android.gms.ads.internal.client.IAdLoader");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
    {
        boolean loading;
        switch (code)
        {
            case 1:
                zzm request = (zzm) hb.a(parcel, zzm.CREATOR);
                hb.c(parcel);
                loadAd(request);
                reply.writeNoException();
                return true;
            case 2:
                String adapterClassName = getAdapterClassName();
                reply.writeNoException();
                reply.writeString(adapterClassName);
                return true;
            case 3:
                loading = isLoading();
                reply.writeNoException();
                // The boolean crosses the binder as an int, 1 while loading and 0 otherwise, so
                // the reader must test for non-zero.
                reply.writeInt(loading ? 1 : 0);
                return true;
            case 4:
                String responseId = getResponseId();
                reply.writeNoException();
                reply.writeString(responseId);
                return true;
            case 5:
                // The request parcelable is read first and the retry count second; the caller must
                // write them in that order.
                zzm retryRequest = (zzm) hb.a(parcel, zzm.CREATOR);
                int retries = parcel.readInt();
                hb.c(parcel);
                loadAdWithRetry(retryRequest, retries);
                reply.writeNoException();
                return true;
            // Any other code returns false without touching the reply.
            default:
                return false;
        }
    }
}
