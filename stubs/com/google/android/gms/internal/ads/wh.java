// Stand-in for the AIDL stub of Google Mobile Ads' xh (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class wh {
  private wh() {
  }

  public static xh z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, xh.DESCRIPTOR, xh.class);
  }
}
