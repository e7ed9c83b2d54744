/*
 * Holds the int dialogTheme, assigned once in the static initializer.
 */
package theme;

public abstract class ThemeIds {
  public static final int dialogTheme;

  static {
    dialogTheme = 2131952976;
  }

}
