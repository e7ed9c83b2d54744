// Stand-in helper for Google Mobile Ads' option and request parcels (play-services-ads, not served):
// the stand-ins carry no fields, so each is written as an empty safe-parcel object and read back by
// skipping whatever fields a newer writer put in.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.lang.reflect.Array;
import java.util.function.Supplier;

public abstract class OptionsParcel extends AbstractSafeParcelable {
  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }

  public static final class Creator<T extends OptionsParcel> implements Parcelable.Creator<T> {
    private final java.lang.Class<T> type;
    private final Supplier<T> factory;

    public Creator(java.lang.Class<T> type, Supplier<T> factory) {
      this.type = type;
      this.factory = factory;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
      int end = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < end) {
        SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
      }
      SafeParcelReader.ensureAtEnd(parcel, end);
      return factory.get();
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
      return (T[]) Array.newInstance(type, size);
    }
  }
}
