// Stand-in for a Google Mobile Ads flag (play-services-ads, not served), under the name the ad code
// uses: a named setting with a default; its value is what ads.loader.AdSettings holds for it.
package com.google.android.gms.internal.ads;

import ads.loader.AdSettings;

public final class Qe {
  private final String name;
  private final Object defaultValue;

  public Qe(String name, Object defaultValue) {
    this.name = name;
    this.defaultValue = defaultValue;
  }

  public String getName() {
    return name;
  }

  public Object getDefaultValue() {
    return defaultValue;
  }

  /** The flag's current value. */
  public Object e() {
    return AdSettings.getInstance().getValue(this);
  }
}
