/*
 * Holds fixed integer resource ids for a main layout and an item layout.
 */
package resources;

public abstract class LayoutIds {
  public static final int mainLayoutId;
  public static final int itemLayoutId;

  static {
    mainLayoutId = 2131558764;
    itemLayoutId = 2131558782;
  }

}
