// Stand-in for a Google Mobile Ads listener interface (play-services-ads, not served): the custom click listener.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface Mj extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.ICustomClickListener";
}
