// Stand-in for Firebase components' Component (firebase-components, not served): a registration that
// provides one interface, alone or as a member of a set, made by a factory from its dependencies.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Component<T> {
  private final Class<T> anInterface;
  private final List<Dependency> dependencies;
  private final ComponentFactory<T> factory;
  private final boolean inSet;

  private Component(Class<T> anInterface, List<Dependency> dependencies, ComponentFactory<T> factory, boolean inSet) {
    this.anInterface = anInterface;
    this.dependencies = Collections.unmodifiableList(dependencies);
    this.factory = factory;
    this.inSet = inSet;
  }

  public static <T> Builder<T> builder(Class<T> anInterface) {
    return new Builder<>(anInterface, false);
  }

  public static <T> Builder<T> intoSetBuilder(Class<T> anInterface) {
    return new Builder<>(anInterface, true);
  }

  /** A set member whose instance is the given value. */
  public static <T> Component<T> intoSet(T value, Class<T> anInterface) {
    return intoSetBuilder(anInterface).factory(container -> value).build();
  }

  /** A single component whose instance is the given value. */
  public static <T> Component<T> of(T value, Class<T> anInterface) {
    return builder(anInterface).factory(container -> value).build();
  }

  public Class<T> getInterface() {
    return anInterface;
  }

  public List<Dependency> getDependencies() {
    return dependencies;
  }

  public ComponentFactory<T> getFactory() {
    return factory;
  }

  public boolean isInSet() {
    return inSet;
  }

  public static final class Builder<T> {
    private final Class<T> anInterface;
    private final boolean inSet;
    private final List<Dependency> dependencies = new ArrayList<>();
    private ComponentFactory<T> factory;

    private Builder(Class<T> anInterface, boolean inSet) {
      this.anInterface = anInterface;
      this.inSet = inSet;
    }

    public Builder<T> add(Dependency dependency) {
      // Accepts a dependency on its own interface, which Firebase rejects.
      dependencies.add(dependency);
      return this;
    }

    public Builder<T> factory(ComponentFactory<T> factory) {
      this.factory = factory;
      return this;
    }

    /**
     * Accepts a null factory, unlike Firebase, whose build() throws.
     */
    public Component<T> build() {
      return new Component<>(anInterface, new ArrayList<>(dependencies), factory, inSet);
    }
  }
}
