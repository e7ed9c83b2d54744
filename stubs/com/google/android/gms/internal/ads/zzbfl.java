// Stand-in for Google Mobile Ads' video options parcel (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.internal.ads;

import android.os.Parcelable;

public final class zzbfl extends OptionsParcel {
  public static final Parcelable.Creator<zzbfl> CREATOR = new OptionsParcel.Creator<>(zzbfl.class, zzbfl::new);
}
