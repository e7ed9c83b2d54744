// Stand-in for the AIDL stub of Google Mobile Ads' mh (play-services-ads, not served): z6 is its
// asInterface.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class lh {
  private lh() {
  }

  public static mh z6(IBinder binder) {
    return BinderInterfaces.asInterface(binder, mh.DESCRIPTOR, mh.class);
  }
}
