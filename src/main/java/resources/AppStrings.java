/*
 * Holds the int packageListTitle, assigned once in the static initializer.
 */
package resources;

public abstract class AppStrings {
  public static final int packageListTitle;

  static {
    packageListTitle = 2131886640;
  }

}
