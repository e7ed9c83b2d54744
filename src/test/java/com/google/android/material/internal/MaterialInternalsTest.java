package com.google.android.material.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.resources.TextAppearance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaterialInternalsTest {

	@Test
	public void textDrawableHelperMeasuresTextUntilMarkedDirty() {
		Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);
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

		helper.setTextAppearance(appearance, context);

		assertTrue(sizeChanges[0] > 0);
		assertEquals(appearance.getTextSize(), helper.getTextPaint().getTextSize(), 0f);
		float abc = helper.getTextWidth("abc");
		assertTrue(abc > 0);
		assertEquals(helper.getTextPaint().measureText("abc"), abc, 0.01f);
		assertEquals(abc, helper.getTextWidth("abcdef"), 0f); // cached while not dirty
		helper.setTextWidthDirty(true);
		assertTrue(helper.getTextWidth("abcdef") > abc);
		assertEquals(Math.abs(helper.getTextPaint().getFontMetrics().ascent), helper.getTextHeight("abcdef"), 0.01f);
	}

	@Test
	public void materialViewsRunOnTheProjectsCopies() {
		AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
		Context context = new ContextThemeWrapper(activity, R.style.Theme_MaterialComponents_Light);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		Chip chip = new Chip(context);
		chip.setText("chip");
		MaterialButton button = new MaterialButton(context);
		button.setText("button");
		ShapeableImageView image = new ShapeableImageView(context);
		BottomNavigationView navigation = new BottomNavigationView(context);
		navigation.getMenu().add("home");
		BottomAppBar appBar = new BottomAppBar(context);
		for (View view : new View[] { chip, button, image, navigation, appBar })
			root.addView(view, new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 120));
		activity.setContentView(root);
		shadowOf(Looper.getMainLooper()).idle();

		int paddingBottom = navigation.getPaddingBottom();
		WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
				.setSystemWindowInsets(Insets.of(0, 0, 0, 80)).build();
		ViewCompat.dispatchApplyWindowInsets(navigation, insets);
		ViewCompat.dispatchApplyWindowInsets(appBar, insets);
		assertEquals(paddingBottom + 80, navigation.getPaddingBottom());

		chip.setChecked(true);
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		root.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));
		assertTrue(chip.getChipDrawable().getIntrinsicWidth() > 0);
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

		assertEquals(15f, ViewUtils.getParentAbsoluteElevation(view), 0f);
		assertEquals(android.graphics.PorterDuff.Mode.SRC_IN, ViewUtils.parseTintMode(5, null));
		assertEquals(null, ViewUtils.parseTintMode(-1, null));
	}
}
