// Stand-in for Google Mobile Ads' client registry singleton (play-services-ads, not served), under the
// name AdRequestConfig uses; it is only fetched there.
package ads.loader;

public final class ClientRegistry {
  private static final ClientRegistry INSTANCE = new ClientRegistry();

  private ClientRegistry() {
  }

  public static ClientRegistry getInstance() {
    return INSTANCE;
  }
}
