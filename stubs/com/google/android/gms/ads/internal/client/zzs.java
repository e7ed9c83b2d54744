// Stand-in for Google Mobile Ads' ad size parcel (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import com.google.android.gms.internal.ads.OptionsParcel;

public final class zzs extends OptionsParcel {
  public static final Parcelable.Creator<zzs> CREATOR = new OptionsParcel.Creator<>(zzs.class, zzs::new);
}
