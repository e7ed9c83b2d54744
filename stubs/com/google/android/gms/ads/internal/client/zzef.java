// Stand-in for a Google Mobile Ads internal parcel (play-services-ads, not served): a safe-parcel with
// one int, field 2. ads.loader.AdLoaderCreator is its creator.
package com.google.android.gms.ads.internal.client;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import ads.loader.AdLoaderCreator;

public final class zzef extends AbstractSafeParcelable {
  public static final Parcelable.Creator CREATOR = new AdLoaderCreator();

  public final int zza;

  public zzef(int zza) {
    this.zza = zza;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    int header = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeInt(parcel, 2, zza);
    SafeParcelWriter.finishObjectHeader(parcel, header);
  }
}
