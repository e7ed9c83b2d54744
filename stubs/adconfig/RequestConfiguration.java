// Stand-in for Google Mobile Ads' RequestConfiguration (play-services-ads, not served): the global
// request settings; here only the test device ids, none unless a builder is given some.
package adconfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RequestConfiguration {
  private final List<String> testDeviceIds;

  private RequestConfiguration(List<String> testDeviceIds) {
    this.testDeviceIds = Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
  }

  public List<String> getTestDeviceIds() {
    return testDeviceIds;
  }

  /**
   * Unlike the Google Mobile Ads builder, this one has no setTestDeviceIds, so the list is always
   * empty.
   */
  public static final class Builder {
    private final List<String> testDeviceIds = new ArrayList<>();

    public RequestConfiguration build() {
      return new RequestConfiguration(testDeviceIds);
    }
  }
}
