// Stand-in for Firebase components' Dependency (firebase-components, not served): one interface a
// component needs, either exactly one provider of it or the set of all its providers.
package com.google.firebase.components;

public final class Dependency {
  private final Class<?> anInterface;
  private final boolean set;

  private Dependency(Class<?> anInterface, boolean set) {
    this.anInterface = anInterface;
    this.set = set;
  }

  public static Dependency required(Class<?> anInterface) {
    return new Dependency(anInterface, false);
  }

  public static Dependency setOf(Class<?> anInterface) {
    return new Dependency(anInterface, true);
  }

  public Class<?> getInterface() {
    return anInterface;
  }

  public boolean isSet() {
    return set;
  }
}
