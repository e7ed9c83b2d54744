/*
 * Binder contract for configuring an ad loader before it exists: callers register listeners, view
 * sizes and option objects, then call build to obtain an AdLoader. AdLoaderBuilderStub maps each
 * incoming transaction code to one of these methods, so the setters are meant to run before build.
 */
package ads.loader;

import android.os.IInterface;

import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.PublisherAdViewOptions;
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

public interface AdLoaderBuilder extends IInterface
{
    /**
     * Returns the loader that carries the listeners and options set earlier; the stub sends it
     * back as the reply to transaction 1.
     */
    AdLoader build();

    void addAdView(xh adViewListener, zzs adViewSize);

    void addCustomTemplateAd(String templateId, th templateAdListener, qh templateClickListener);

    void setAdListener(AdListener adListener);

    void setAdManagerAdViewOptions(AdManagerAdViewOptions adManagerAdViewOptions);

    void setAppInstallAdListener(Ah appInstallListener);

    void setContentAdListener(mh contentListener);

    void setCorrelationIdProvider(CorrelationIdProvider correlationIdProvider);

    void setCustomClickListener(Mj clickListener);

    void setNativeAdOptions(zzblz nativeAdOptions);

    void setPublisherAdViewOptions(PublisherAdViewOptions publisherAdViewOptions);

    void setUnifiedNativeAdListener(jh unifiedListener);

    void setVideoOptions(zzbfl videoOptions);
}
