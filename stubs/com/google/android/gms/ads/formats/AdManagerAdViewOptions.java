// Stand-in for Google Mobile Ads' AdManagerAdViewOptions (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.ads.formats;

import android.os.Parcelable;

import com.google.android.gms.internal.ads.OptionsParcel;

public final class AdManagerAdViewOptions extends OptionsParcel {
  public static final Parcelable.Creator<AdManagerAdViewOptions> CREATOR = new OptionsParcel.Creator<>(AdManagerAdViewOptions.class, AdManagerAdViewOptions::new);
}
