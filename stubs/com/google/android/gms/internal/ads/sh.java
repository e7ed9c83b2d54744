// Stand-in for the AIDL stub of Google Mobile Ads' th (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class sh {
  private sh() {
  }

  public static th z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, th.DESCRIPTOR, th.class);
  }
}
