// Stand-in for Google Mobile Ads' ad request parcel (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.ads.internal.client;

import android.os.Parcelable;

import com.google.android.gms.internal.ads.OptionsParcel;

public final class zzm extends OptionsParcel {
  public static final Parcelable.Creator<zzm> CREATOR = new OptionsParcel.Creator<>(zzm.class, zzm::new);
}
