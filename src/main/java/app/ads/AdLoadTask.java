/*
 * Packages the arguments of an ad load so the same load can run later on another thread; run
 * builds an rn from them and hands the listener to its b method.
 */
package app.ads;

import ads.request.AdCallback;
import adconfig.AdFormat;

import android.content.Context;

import com.google.android.gms.internal.ads.rn;

public final class AdLoadTask implements Runnable {

    public final Context context;
    public final AdFormat request;
    public final AdCallback callback;
    public final String query;
    public final AdLoadListener loader;


    public AdLoadTask(Context context, AdFormat adRequest, AdCallback adCallback, String query, AdLoadListener adLoadListener) {
        this.context = context;
        this.request = adRequest;
        this.callback = adCallback;
        this.query = query;
        this.loader = adLoadListener;
    }

    @Override
    public final void run() {
        // A null callback passes a null request config to rn instead of throwing.
        new rn(this.context, this.request, this.callback == null ? null : this.callback.getRequestConfig(), this.query).b(this.loader);
    }
}
