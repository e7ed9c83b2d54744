/*
 * Static pass-throughs that read and write the start and end margins of a MarginLayoutParams;
 * start and end follow the layout direction rather than left and right.
 */
package app.ui;

import android.view.ViewGroup;

public abstract class ViewMarginHelper {

public static int getMarginStart(ViewGroup.MarginLayoutParams mlp) {
	return mlp.getMarginStart();
}

public static int getMarginEnd(ViewGroup.MarginLayoutParams mlp) {
	return mlp.getMarginEnd();
}

public static void setMarginStart(ViewGroup.MarginLayoutParams mlp, int marginStart) {
	mlp.setMarginStart(marginStart);
}

public static void setMarginEnd(ViewGroup.MarginLayoutParams mlp, int marginEnd) {
	mlp.setMarginEnd(marginEnd);
}
}
