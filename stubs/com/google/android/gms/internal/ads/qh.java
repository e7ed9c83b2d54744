// Stand-in for a Google Mobile Ads listener interface (play-services-ads, not served): the custom template ad click listener.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface qh extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.ICustomTemplateAdClickListener";
}
