// Stand-in for Google Mobile Ads' QueryInfoGenerationCallback (play-services-ads, not served), under
// the name app.ads uses: told the generated query info (app.ads.AdLoader) or why there is none.
package app.ads;

public abstract class AdLoadListener {
  public abstract void onSuccess(AdLoader queryInfo);

  public abstract void onFailure(String error);
}
