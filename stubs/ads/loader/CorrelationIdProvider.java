// Stand-in for Google Mobile Ads' ICorrelationIdProvider (play-services-ads, not served): the ad loader
// builder uses the one name both for the interface and for its proxy over a remote binder.
package ads.loader;

import android.os.IBinder;
import android.os.IInterface;

public class CorrelationIdProvider implements IInterface {
  private final IBinder binder;

  public CorrelationIdProvider(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }
}
