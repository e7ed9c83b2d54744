// Stand-in for a Google Mobile Ads listener interface (play-services-ads, not served): the unified native ad loaded listener.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface jh extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.IUnifiedNativeAdLoadedListener";
}
