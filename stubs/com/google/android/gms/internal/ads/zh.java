// Stand-in for the AIDL stub of Google Mobile Ads' Ah (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class zh {
  private zh() {
  }

  public static Ah z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, Ah.DESCRIPTOR, Ah.class);
  }
}
