/*
 * Returns the Kotlin standard library's version string, or null if its classes are missing at
 * runtime.
 */
package components;

import kotlin.KotlinVersion;

public abstract class LibraryVersionUtils {
   public static String getVersion() {
      try {
         return KotlinVersion.CURRENT.toString();
      } catch (NoClassDefFoundError e) {
         return null;
      }
   }
}
