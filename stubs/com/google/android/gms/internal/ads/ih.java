// Stand-in for the AIDL stub of Google Mobile Ads' jh (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class ih {
  private ih() {
  }

  public static jh z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, jh.DESCRIPTOR, jh.class);
  }
}
