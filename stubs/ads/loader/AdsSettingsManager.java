// Stand-in for Google Mobile Ads' IMobileAdsSettingManager (play-services-ads, not served), under the
// name AdsManager uses: the remote settings service that takes the plugin name.
package ads.loader;

import android.os.RemoteException;

public interface AdsSettingsManager {
  void setPlugin(String plugin) throws RemoteException;
}
