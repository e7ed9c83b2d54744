/*
 * Builds Firebase components that each contribute one Library name and version to the set of
 * Library values. create uses a fixed version. createWithTransformer declares a required Context
 * and computes the version from it when the container builds the component.
 */
package components;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

public abstract class LibraryVersionComponents {
   public static Component create(String name, String version) {
      return Component.intoSet(Library.create(name, version), Library.class);
   }

   public static Component createWithTransformer(String name, ValueTransformer transformer) {
      // The factory receives the container, so the transformer runs only when the set is built.
      return Component.intoSetBuilder(Library.class).add(Dependency.required(Context.class)).factory(container -> buildFromContext(name, transformer, container)).build();
   }

   private static Library buildFromContext(String name, ValueTransformer transformer, ComponentContainer container) {
      return Library.create(name, transformer.transform((Context) container.get(Context.class)));
   }

   /**
    * Turns the supplied Context into the version string.
    */
   public interface ValueTransformer {
      String transform(Object value);
   }
}
