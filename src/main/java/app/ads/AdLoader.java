/*
 * Starts an ad load either inline on the calling thread or, when two settings both read true, by
 * handing an AdLoadTask to the background executor; both paths make the same rn call with the same
 * arguments. An AdLoader instance does nothing but forward ad id lookups to the AdManager it
 * wraps.
 */
package app.ads;

import ads.request.AdCallback;
import adconfig.AdFormat;

import ads.loader.AdManager;
import ads.loader.AdSettings;
import ads.util.AdExecutors;

import android.content.Context;

import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.Ze;
import com.google.android.gms.internal.ads.Zf;
import com.google.android.gms.internal.ads.rn;

public class AdLoader {

    private final AdManager adManager;


    public AdLoader(AdManager manager) {

        adManager = manager;
    }


    public static void load(Context context, AdFormat request, AdCallback callback, AdLoadListener adLoadListener) {

        // The public entry always passes a null query string, so rn receives null as its fourth
        // argument.
        loadInternal(context, request, callback, null, adLoadListener);
    }


    private static void loadInternal(Context context, AdFormat request, AdCallback callback, String bundleCode, AdLoadListener adLoadListener) {

        Ze.a(context);

        // Loads on a background executor when both flags are enabled
        if (((Boolean) Zf.j.e()).booleanValue()) {
            Qe flag = Ze.bb;
            if (((Boolean) AdSettings.getInstance().getValue(flag)).booleanValue()) {
                // Returning here keeps the load from running a second time inline below.
                AdExecutors.backgroundExecutor.execute(new AdLoadTask(context, request, callback, bundleCode, adLoadListener));
                return;
            }
        }
        new rn(context, request, callback == null ? null : callback.getRequestConfig(), bundleCode).b(adLoadListener);
    }


    public String getAdId() {
        return adManager.getAdId();
    }

}
