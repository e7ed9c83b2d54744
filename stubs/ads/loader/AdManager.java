// Stand-in for Google Mobile Ads' query-info holder (play-services-ads, not served), under the name
// app.ads.AdLoader uses: the generated query.
package ads.loader;

public final class AdManager {
  private final String query;

  public AdManager(String query) {
    this.query = query;
  }

  public String getAdId() {
    return query;
  }
}
