// Stand-in for Google Mobile Ads' IAdListener (play-services-ads, not served), under the name the ad
// loader builder uses; no listener method is called here.
package ads.loader;

import android.os.IInterface;

public interface AdListener extends IInterface {
  String DESCRIPTOR = "com.google.android.gms.ads.internal.client.IAdListener";
}
