// Stand-in for Firebase platform-info's UserAgentPublisher (firebase-common, not served), under the
// name components/ gives it: the user-agent text built from the registered library versions.
package components;

public interface HeartBeatInfo {
  String getUserAgent();
}
