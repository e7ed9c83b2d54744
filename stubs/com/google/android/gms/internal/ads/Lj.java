// Stand-in for the AIDL stub of Google Mobile Ads' Mj (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class Lj {
  private Lj() {
  }

  public static Mj z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, Mj.DESCRIPTOR, Mj.class);
  }
}
