// Stand-in for Firebase platform-info's LibraryVersion (firebase-common, not served), under the name
// components/ gives it: one library's name and version.
package components;

public final class Library {
  private final String libraryName;
  private final String version;

  private Library(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.libraryName = libraryName;
    this.version = version;
  }

  public static Library create(String name, String version) {
    return new Library(name, version);
  }

  public String getLibraryName() {
    return libraryName;
  }

  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Library && libraryName.equals(((Library) o).libraryName) && version.equals(((Library) o).version);
  }

  @Override
  public int hashCode() {
    // There is no toString here, unlike the AutoValue-made LibraryVersion, which also hashes with
    // 1000003 and XOR rather than 31.
    return libraryName.hashCode() * 31 + version.hashCode();
  }
}
