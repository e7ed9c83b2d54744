// Stand-in for Firebase components' ComponentContainer (firebase-components, not served): what a
// component's factory reads its dependencies from.
package com.google.firebase.components;

import java.util.Set;

public interface ComponentContainer {
  <T> T get(Class<T> anInterface);

  <T> Set<T> setOf(Class<T> anInterface);
}
