/*
 * Checks, with native graphics, that a paint built with a Porter-Duff mode draws using that mode.
 * It also checks that setting text locales on that paint leaves the list returned by
 * getTextLocales unchanged.
 */
package app.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.LocaleList;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XfermodePaintTest {

	@Test
	public void drawsWithItsTransferModeAndKeepsItsTextLocales() {
		Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		// The whole 4x4 bitmap starts opaque red, so each pixel shows which later draw changed it.
		bitmap.eraseColor(Color.RED);
		Canvas canvas = new Canvas(bitmap);

		XfermodePaint clear = new XfermodePaint(Paint.ANTI_ALIAS_FLAG, PorterDuff.Mode.CLEAR);
		// CLEAR wipes columns 0 and 1 to transparent, while columns 2 and 3 stay red.
		canvas.drawRect(0, 0, 2, 4, clear);
		XfermodePaint over = new XfermodePaint(PorterDuff.Mode.DST_OVER);
		over.setColor(Color.BLUE);
		// DST_OVER puts the blue only behind what is there: transparent (0,0) turns blue, and
		// opaque red at (3,0) keeps its red.
		canvas.drawRect(0, 0, 4, 4, over);

		assertTrue(clear.isAntiAlias());
		assertEquals(Color.BLUE, bitmap.getPixel(0, 0)); // cleared, then filled behind
		assertEquals(Color.RED, bitmap.getPixel(3, 0)); // red stays in front of the blue

		LocaleList before = clear.getTextLocales();
		clear.setTextLocales(new LocaleList(Locale.KOREA));
		// The Korean list set above does not take effect: the paint still reports the list it had
		// before.
		assertEquals(before, clear.getTextLocales());
	}
}
