// Stand-in for the proxy of Google Mobile Ads' IAdListener (play-services-ads, not served): an ad
// listener in another process, reached through its binder.
package ads.loader;

import android.os.IBinder;

public final class AdListenerProxy implements AdListener {
  private final IBinder binder;

  public AdListenerProxy(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }
}
