// Stand-in for Firebase platform-info's GlobalLibraryVersionRegistrar (firebase-common, not served),
// under the name components/ gives it: the process-wide set of library versions registered at run time.
package components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HeartBeatController {
  private static volatile HeartBeatController instance;

  private final Set<Library> versions = new HashSet<>();

  public static HeartBeatController getInstance() {
    if (instance == null) {
      synchronized (HeartBeatController.class) {
        if (instance == null) {
          instance = new HeartBeatController();
        }
      }
    }
    return instance;
  }

  public void registerVersion(String name, String version) {
    synchronized (versions) {
      versions.add(Library.create(name, version));
    }
  }

  public Set<Library> getRegisteredVersions() {
    synchronized (versions) {
      return Collections.unmodifiableSet(new HashSet<>(versions));
    }
  }
}
