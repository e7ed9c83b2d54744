// Stand-in for a Google Mobile Ads listener interface (play-services-ads, not served): the ad-view loaded listener.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface xh extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.IAdViewLoadedListener";
}
