/*
 * Holds fixed integer resource ids for the placeholder and error drawables.
 */
package resources;

public abstract class DrawableIds {

  public static final int errorImageId;
  public static final int placeholderImageId;

  static {
    placeholderImageId = 2131231252;
    errorImageId = 2131231673;
  }

}
