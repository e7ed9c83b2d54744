// Stand-in for Google Mobile Ads' native ad options parcel (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public final class zzblz extends OptionsParcel {
  public static final Parcelable.Creator<zzblz> CREATOR = new OptionsParcel.Creator<>(zzblz.class, zzblz::new);
}
