/*
 * Checks two Material Components internals under Robolectric's native graphics mode, where Paint
 * measures real text widths. One test covers TextDrawableHelper's text-size handling and cached
 * width; the other covers ViewUtils' summing of ancestor elevation and its tint-mode parsing.
 */
package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialInternalsTest {

	@Test
	public void textDrawableHelperMeasuresTextUntilMarkedDirty() {
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
		// A one-element array lets the anonymous delegate count calls while the test reads the
		// count.
		int[] sizeChanges = { 0 };
		// The helper holds its delegate weakly, so the test keeps it.
		TextDrawableHelper.TextDrawableDelegate delegate = new TextDrawableHelper.TextDrawableDelegate() {
			@Override
			public void onTextSizeChange() {
				sizeChanges[0]++;
			}

			@Override
			public int[] getState() {
				return new int[0];
			}

			@Override
			public boolean onStateChange(int[] state) {
				return false;
			}
		};
		TextDrawableHelper helper = new TextDrawableHelper(delegate);
		TextAppearance appearance = new TextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline4);

		// Applying the appearance sets the helper's paint to its text size and tells the delegate
		// that the size changed.
		helper.setTextAppearance(appearance, context);

		assertTrue(sizeChanges[0] > 0);
		assertEquals(appearance.getTextSize(), helper.getTextPaint().getTextSize(), 0f);
		// The first measurement after setting the appearance stores the width of abc.
		float abc = helper.getTextWidth("abc");
		assertTrue(abc > 0);
		assertEquals(helper.getTextPaint().measureText("abc"), abc, 0.01f);
		assertEquals(abc, helper.getTextWidth("abcdef"), 0f); // cached while not dirty
		helper.setTextSizeDirty(true);
		// Once marked dirty, the helper measures again, now for abcdef, which is wider than abc.
		assertTrue(helper.getTextWidth("abcdef") > abc);
	}

	@Test
	public void parentElevationSumsTheAncestorsOnly() {
		Context context = RuntimeEnvironment.getApplication();
		FrameLayout outer = new FrameLayout(context);
		FrameLayout inner = new FrameLayout(context);
		View view = new View(context);
		outer.addView(inner);
		inner.addView(view);
		outer.setElevation(10);
		inner.setElevation(5);
		view.setElevation(100);

		// The two ancestors' elevations, 10 and 5, sum to 15, and the view's own 100 is left out.
		assertEquals(15f, ViewUtils.getParentAbsoluteElevation(view), 0f);
		// Mode value 5 parses to SRC_IN, while -1 matches no mode and yields the default passed
		// in, here null.
		assertEquals(android.graphics.PorterDuff.Mode.SRC_IN, ViewUtils.parseTintMode(5, null));
		assertEquals(null, ViewUtils.parseTintMode(-1, null));
	}
}
