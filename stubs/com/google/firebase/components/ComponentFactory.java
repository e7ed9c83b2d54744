// Stand-in for Firebase components' ComponentFactory (com.google.firebase:firebase-components, not
// served): makes a component's instance from the container that holds its dependencies.
package com.google.firebase.components;

public interface ComponentFactory<T> {
  T create(ComponentContainer container);
}
