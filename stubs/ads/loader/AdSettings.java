// Stand-in for Google Mobile Ads' flag values (play-services-ads, not served), under the name the ad
// code uses: each flag's value as last loaded from the device, else its default.
package ads.loader;

import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.Qe;

import java.util.HashMap;
import java.util.Map;

public final class AdSettings {
  private static final AdSettings INSTANCE = new AdSettings();

  private final Map<String, Object> values = new HashMap<>();

  private AdSettings() {
  }

  public static AdSettings getInstance() {
    return INSTANCE;
  }

  public synchronized Object getValue(Qe flag) {
    Object value = values.get(flag.getName());
    return value != null ? value : flag.getDefaultValue();
  }

  /** Replaces the held values with those in the given preferences. */
  public synchronized void load(SharedPreferences prefs) {
    values.clear();
    values.putAll(prefs.getAll());
  }
}
