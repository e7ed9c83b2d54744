// Stand-in for Google Mobile Ads' executors (play-services-ads, not served), under the name the ad code
// uses: one background thread for work moved off the caller's thread.
package ads.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AdExecutors {
  public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "ads-background");
    thread.setDaemon(true);
    return thread;
  });

  private AdExecutors() {
  }
}
