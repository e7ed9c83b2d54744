/*
 * Supplies HeartBeatInfo to Firebase's component container. The factory receives every registered
 * Library and joins them once into a user-agent string. getUserAgent adds the versions currently
 * registered with HeartBeatController on each call.
 */
package components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements HeartBeatInfo {
   private final String userAgent;
   private final HeartBeatController heartBeatController;

   UserAgentProvider(Set libraries, HeartBeatController heartBeatController) {
      this.userAgent = combineUserAgents(libraries);
      this.heartBeatController = heartBeatController;
   }

   public static Component component() {
      return Component.builder(HeartBeatInfo.class).add(Dependency.setOf(Library.class)).factory(UserAgentProvider::create).build();
   }

   private static HeartBeatInfo create(ComponentContainer container) {
      return new UserAgentProvider(container.setOf(Library.class), HeartBeatController.getInstance());
   }

   /**
    * Each entry becomes name/version, joined by single spaces in the set's iteration order;
    * libraries a 1 and b 2 give "a/1 b/2", and an empty set gives "". Every element must be a
    * Library, or the cast fails.
    */
   private static String combineUserAgents(Set libraries) {
      StringBuilder builder = new StringBuilder();
      Iterator iterator = libraries.iterator();

      while(iterator.hasNext()) {
         Library library = (Library)iterator.next();
         builder.append(library.getLibraryName());
         builder.append('/');
         builder.append(library.getVersion());
         if (iterator.hasNext()) {
            builder.append(' ');
         }
      }

      return builder.toString();
   }

   @Override
   public String getUserAgent() {
      // Registered versions are read on every call, so later registrations appear. With none, the
      // cached string is returned unchanged.
      if (this.heartBeatController.getRegisteredVersions().isEmpty()) {
         return this.userAgent;
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append(this.userAgent);
         builder.append(" ");
         builder.append(combineUserAgents(this.heartBeatController.getRegisteredVersions()));
         return builder.toString();
      }
   }
}
