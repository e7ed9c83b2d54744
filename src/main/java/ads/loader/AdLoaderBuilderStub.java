/*
 * Receives binder transactions for the ad loader builder and turns each code into one call on an
 * AdLoaderBuilder method. For each handled code it reads the arguments from the incoming parcel in
 * a fixed order, passes the parcel to hb.c, calls the abstract method a subclass supplies, and
 * writes the no-exception marker to the reply. Listener arguments arrive as binders and are turned
 * into interface objects before the call. Option arguments arrive as parcelables read through
 * their CREATOR. Codes without a handler return false.
 */
package ads.loader;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.ipc.RemoteStub;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
import com.google.android.gms.ads.internal.client.zzs;
import com.google.android.gms.internal.ads.Ah;
import com.google.android.gms.internal.ads.Lj;
import com.google.android.gms.internal.ads.Mj;
import com.google.android.gms.internal.ads.hb;
import com.google.android.gms.internal.ads.ih;
import com.google.android.gms.internal.ads.jh;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.mh;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.qh;
import com.google.android.gms.internal.ads.sh;
import com.google.android.gms.internal.ads.th;
import com.google.android.gms.internal.ads.wh;
import com.google.android.gms.internal.ads.xh;
import com.google.android.gms.internal.ads.zh;
import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzblz;

public abstract class AdLoaderBuilderStub extends RemoteStub implements AdLoaderBuilder
{
    public AdLoaderBuilderStub()
    {
        // Interface descriptor handed to RemoteStub; the calling side must use the same string for
        // its transactions to reach this stub.
        super("com.google.android.gms.ads.internal.client.IAdLoaderBuilder");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
    {
        // Both listener holders start null, so a null binder in code 2 or 7 reaches the setter as
        // null.
        CorrelationIdProvider correlationIdProvider = null;
        AdListener adListener = null;
        IInterface localInterface = null;

        switch (code)
        {
            case 1:
                AdLoader adLoader = build();
                // The no-exception marker must come before the result, because the reading side
                // checks for an exception before it reads the returned object.
                reply.writeNoException();
                hb.f(reply, adLoader);
                return true;
            case 2:
                IBinder listenerBinder = parcel.readStrongBinder();
                if (listenerBinder != null)
                {
                    // If the lookup yields an AdListener, that object is used directly; any other
                    // result, such as null for a binder from another process, leads to wrapping
                    // the binder in AdListenerProxy.
                    localInterface = listenerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdListener");
                    adListener = localInterface instanceof AdListener ? (AdListener) localInterface : new AdListenerProxy(listenerBinder);
                }
                hb.c(parcel);
                setAdListener(adListener);
                reply.writeNoException();
                return true;
            case 3:
                jh unifiedListener = ih.z6(parcel.readStrongBinder());
                hb.c(parcel);
                setUnifiedNativeAdListener(unifiedListener);
                reply.writeNoException();
                return true;
            case 4:
                mh contentListener = lh.z6(parcel.readStrongBinder());
                hb.c(parcel);
                setContentAdListener(contentListener);
                reply.writeNoException();
                return true;
            case 5:
                // Argument order must match the caller's writes: the template id string, then the
                // ad listener binder, then the click listener binder.
                String templateId = parcel.readString();
                th templateAdListener = sh.z6(parcel.readStrongBinder());
                qh templateClickListener = oh.z6(parcel.readStrongBinder());
                hb.c(parcel);
                addCustomTemplateAd(templateId, templateAdListener, templateClickListener);
                reply.writeNoException();
                return true;
            case 6:
                zzbfl videoOptions = (zzbfl) hb.a(parcel, zzbfl.CREATOR);
                hb.c(parcel);
                setVideoOptions(videoOptions);
                reply.writeNoException();
                return true;
            case 7:
                IBinder providerBinder = parcel.readStrongBinder();
                if (providerBinder != null)
                {
                    // Same lookup as code 2, except that the fallback wraps the binder in a new
                    // CorrelationIdProvider.
                    localInterface = providerBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.ICorrelationIdProvider");
                    correlationIdProvider = localInterface instanceof CorrelationIdProvider ? (CorrelationIdProvider) localInterface : new CorrelationIdProvider(providerBinder);
                }
                hb.c(parcel);
                setCorrelationIdProvider(correlationIdProvider);
                reply.writeNoException();
                return true;
            case 8:
                xh adViewListener = wh.z6(parcel.readStrongBinder());
                // The listener binder is read before the size parcelable; swapping these reads
                // would misalign every later field.
                zzs adViewSize = (zzs) hb.a(parcel, zzs.CREATOR);
                hb.c(parcel);
                addAdView(adViewListener, adViewSize);
                reply.writeNoException();
                return true;
            case 9:
                PublisherAdViewOptions publisherAdViewOptions = (PublisherAdViewOptions) hb.a(parcel, PublisherAdViewOptions.CREATOR);
                hb.c(parcel);
                setPublisherAdViewOptions(publisherAdViewOptions);
                reply.writeNoException();
                return true;
            case 10:
                Ah appInstallListener = zh.z6(parcel.readStrongBinder());
                hb.c(parcel);
                setAppInstallAdListener(appInstallListener);
                reply.writeNoException();
                return true;
            // Codes 11 and 12 have no handler here and, like any unknown code, return false.
            case 11:
            case 12:
            default:
                return false;
            case 13:
                zzblz nativeAdOptions = (zzblz) hb.a(parcel, zzblz.CREATOR);
                hb.c(parcel);
                setNativeAdOptions(nativeAdOptions);
                reply.writeNoException();
                return true;
            case 14:
                Mj clickListener = Lj.z6(parcel.readStrongBinder());
                hb.c(parcel);
                setCustomClickListener(clickListener);
                reply.writeNoException();
                return true;
            case 15:
                AdManagerAdViewOptions adManagerAdViewOptions = (AdManagerAdViewOptions) hb.a(parcel, AdManagerAdViewOptions.CREATOR);
                hb.c(parcel);
                setAdManagerAdViewOptions(adManagerAdViewOptions);
                reply.writeNoException();
                return true;
        }
    }
}
