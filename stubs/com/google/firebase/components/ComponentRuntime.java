// Stand-in for Firebase components' ComponentRuntime (firebase-components, not served): the container
// over a list of registrations. Each instance is made once, on first use, after checking that every
// dependency it declares has a provider.
package com.google.firebase.components;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ComponentRuntime implements ComponentContainer {
  private final List<Component<?>> components;
  private final Map<Component<?>, Object> instances = new HashMap<>();

  public ComponentRuntime(List<Component<?>> components) {
    this.components = components;
    for (Component<?> component : components) {
      for (Dependency dependency : component.getDependencies()) {
        // A missing single provider throws IllegalArgumentException here, while Firebase's runtime
        // throws its MissingDependencyException.
        if (!dependency.isSet() && providers(dependency.getInterface(), false).isEmpty()) {
          throw new IllegalArgumentException("Unsatisfied dependency for component " + component.getInterface().getName()
              + ": " + dependency.getInterface().getName());
        }
      }
    }
  }

  @Override
  public <T> T get(Class<T> anInterface) {
    List<Component<?>> found = providers(anInterface, false);
    // With several providers this takes the first, whereas Firebase rejects duplicate providers
    // with IllegalArgumentException when the runtime is built.
    return found.isEmpty() ? null : anInterface.cast(instance(found.get(0)));
  }

  @Override
  public <T> Set<T> setOf(Class<T> anInterface) {
    Set<T> set = new LinkedHashSet<>();
    for (Component<?> component : providers(anInterface, true)) {
      set.add(anInterface.cast(instance(component)));
    }
    return set;
  }

  private List<Component<?>> providers(Class<?> anInterface, boolean inSet) {
    List<Component<?>> found = new java.util.ArrayList<>();
    for (Component<?> component : components) {
      if (component.getInterface() == anInterface && component.isInSet() == inSet) {
        found.add(component);
      }
    }
    return found;
  }

  private synchronized Object instance(Component<?> component) {
    if (!instances.containsKey(component)) {
      instances.put(component, component.getFactory().create(this));
    }
    return instances.get(component);
  }
}
