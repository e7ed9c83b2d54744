// Stand-in for Google Mobile Ads' AdFormat (play-services-ads, not served), with the formats the ad
// code names.
package adconfig;

public enum AdFormat {
  APP_OPEN_AD,
  INTERSTITIAL,
  REWARDED
}
