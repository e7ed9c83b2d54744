/*
 * Binder contract for one ad loader: start loads, optionally with retries, and query loading state
 * and response details.
 */
package ads.loader;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzm;

public interface AdLoader extends IInterface
{
    boolean isLoading();

    String getAdapterClassName();

    String getResponseId();

    void loadAd(zzm request);

    void loadAdWithRetry(zzm request, int retries);
}
