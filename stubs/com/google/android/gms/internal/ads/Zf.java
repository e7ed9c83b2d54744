// Stand-in for a Google Mobile Ads flag holder (play-services-ads, not served), under the name the ad
// code uses.
package com.google.android.gms.internal.ads;

public final class Zf {
  /** Whether background loading is allowed at all. */
  public static final Qe j = new Qe("background_loading", Boolean.FALSE);

  private Zf() {
  }
}
