// Stand-in for Google Mobile Ads' client log (play-services-ads, not served): errors go to the Android
// log under the tag "Ads".
package adutil;

import android.util.Log;

public final class ClientLog {
  private ClientLog() {
  }

  public static void error(String message, Throwable throwable) {
    Log.e("Ads", message, throwable);
  }
}
