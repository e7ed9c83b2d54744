// Stand-in for the AIDL stub of Google Mobile Ads' qh (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class oh {
  private oh() {
  }

  public static qh z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, qh.DESCRIPTOR, qh.class);
  }
}
