/*
 * Holds the ints packageIcon and packageLabel, each assigned once in the static initializer.
 */
package resources;

public abstract class ViewIds {
  public static final int packageIcon;
  public static final int packageLabel;

  static {
    packageIcon = 2131363792;
    packageLabel = 2131363793;
  }

}
