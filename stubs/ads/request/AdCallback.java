// Stand-in for Google Mobile Ads' AdRequest (play-services-ads, not served), under the name app.ads
// uses: a built request, whose snapshot is ads.loader.AdRequestConfig.
package ads.request;

import ads.loader.AdRequestBuilder;
import ads.loader.AdRequestConfig;

public class AdCallback {
  private final AdRequestConfig requestConfig;

  public AdCallback(AdRequestBuilder builder) {
    requestConfig = new AdRequestConfig(builder, null);
  }

  public AdRequestConfig getRequestConfig() {
    return requestConfig;
  }
}
