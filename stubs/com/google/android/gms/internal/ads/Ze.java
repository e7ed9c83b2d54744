// Stand-in for Google Mobile Ads' flag registry (play-services-ads, not served), under the name the ad
// code uses. a(Context) loads the values set on the device (shared preferences "ads_flags") into
// ads.loader.AdSettings; there is no server to send others.
package com.google.android.gms.internal.ads;

import android.content.Context;

import ads.loader.AdSettings;

public final class Ze {
  /** Whether query-info generation may move to the background executor. */
  public static final Qe bb = new Qe("query_info.background_thread", Boolean.FALSE);

  private Ze() {
  }

  public static void a(Context context) {
    AdSettings.getInstance().load(context.getApplicationContext().getSharedPreferences("ads_flags", Context.MODE_PRIVATE));
  }
}
