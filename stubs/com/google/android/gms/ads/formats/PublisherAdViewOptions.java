// Stand-in for Google Mobile Ads' PublisherAdViewOptions (play-services-ads, not served), under the name the ad code uses.
package com.google.android.gms.ads.formats;

import android.os.Parcelable;

import com.google.android.gms.internal.ads.OptionsParcel;

public final class PublisherAdViewOptions extends OptionsParcel {
  public static final Parcelable.Creator<PublisherAdViewOptions> CREATOR = new OptionsParcel.Creator<>(PublisherAdViewOptions.class, PublisherAdViewOptions::new);
}
