// Stand-in for a Google Mobile Ads listener interface (play-services-ads, not served): the custom template ad loaded listener.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface th extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.ICustomTemplateAdLoadedListener";
}
