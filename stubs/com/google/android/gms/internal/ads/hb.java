// Stand-in for Google Mobile Ads' parcel helper (play-services-ads, not served), under the name the
// ad code uses: typed objects, interfaces and the end-of-data check of AIDL transactions.
package com.google.android.gms.internal.ads;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class hb {
  private hb() {
  }

  /** A typed object: a 0 flag for null, else the object as its creator reads it. */
  public static Object a(Parcel parcel, Parcelable.Creator creator) {
    return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
  }

  /** Fails when a transaction left arguments unread. */
  public static void c(Parcel parcel) {
    int unread = parcel.dataAvail();
    if (unread > 0) {
      throw new BadParcelableException("Parcel data not fully consumed, unread size: " + unread);
    }
  }

  public static void f(Parcel parcel, IInterface iInterface) {
    parcel.writeStrongBinder(iInterface == null ? null : iInterface.asBinder());
  }
}
