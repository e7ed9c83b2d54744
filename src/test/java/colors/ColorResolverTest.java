/*
 * Checks ColorResolver's lookups of theme colour attributes and its colour arithmetic under
 * Robolectric. Lookups run against a Material Components Light theme that defines colorPrimary,
 * and against the platform's base Theme for the paths where an attribute is not found. The
 * arithmetic cases use fixed Color constants.
 */
package colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorResolverTest {

	private static Context themed(int theme) {
		// Wraps the application in the given theme, so attribute lookups resolve against that
		// theme rather than the application's own.
		return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
	}

	@Test
	public void resolvesThemeColours() {
		Context context = themed(R.style.Theme_MaterialComponents_Light);
		// The expected value is the library's default primary colour resource, which the Light
		// theme's colorPrimary must resolve to; all four lookups have to agree with it.
		int primary = ContextCompat.getColor(context, R.color.design_default_color_primary);

		assertEquals(primary, ColorResolver.resolveColorOrThrow(context, R.attr.colorPrimary, "no primary"));
		assertEquals(primary, ColorResolver.resolveViewColor(new View(context), R.attr.colorPrimary));
		assertEquals(primary, ColorResolver.resolveColorStateList(context, R.attr.colorPrimary).getDefaultColor());
		assertEquals(Integer.valueOf(primary), ColorResolver.resolveColorOrNull(context, R.attr.colorPrimary));
	}

	@Test
	public void missingAttributeThrowsOrFallsBack() {
		// The platform Theme is expected to lack colorSecondaryVariant, so every lookup below
		// takes its missing path.
		Context context = themed(android.R.style.Theme);

		// resolveColorOrThrow puts the caller's string into the exception message, which is how
		// the calling component is named.
		try {
			ColorResolver.resolveColorOrThrow(context, R.attr.colorSecondaryVariant, "ColorResolverTest");
			fail();
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("ColorResolverTest"));
		}
		assertNull(ColorResolver.resolveColorOrNull(context, R.attr.colorSecondaryVariant));
		assertNull(ColorResolver.resolveColorStateList(context, R.attr.colorSecondaryVariant));
		assertEquals(Color.GREEN, ColorResolver.resolveViewColorOrDefault(new View(context), R.attr.colorSecondaryVariant, Color.GREEN));
	}

	@Test
	public void blendsAndJudgesLightness() {
		// Only the alpha byte changes: red 0xFFFF0000 with alpha 128 (0x80) gives 0x80FF0000.
		assertEquals(0x80FF0000, ColorResolver.withAlpha(Color.RED, 128));
		// Black at half alpha over white gives 255 × 0.5 = 127.5 per channel, which lands on 0x7F,
		// so the fraction is dropped rather than rounded.
		assertEquals(0xFF7F7F7F, ColorResolver.blendWithAlpha(Color.WHITE, Color.BLACK, 0.5f));
		// An opaque overlay hides the background entirely: black over white stays black.
		assertEquals(Color.BLACK, ColorResolver.blendColors(Color.WHITE, Color.BLACK));
		assertTrue(ColorResolver.isLightColor(Color.WHITE));
		assertFalse(ColorResolver.isLightColor(Color.DKGRAY));
		// Transparent, with every channel zero, also counts as not light.
		assertFalse(ColorResolver.isLightColor(Color.TRANSPARENT));
	}
}
