/*
 * Robolectric tests of ImageUtils' scaling, loading and dp conversion, using native graphics so
 * that bitmaps have real pixels and sizes.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilsTest {

	@Test
	public void resizesByWidthKeepingTheAspectRatio() {
		Bitmap tall = Bitmap.createBitmap(800, 1600, Bitmap.Config.ARGB_8888);

		// The second argument acts as the target height: 1600 tall becomes 1000, and the width
		// follows as 800 × 1000 / 1600 = 500.
		Bitmap resized = ImageUtils.resizeBitmapByWidth(tall, 1000);
		assertEquals(500, resized.getWidth());
		assertEquals(1000, resized.getHeight());
		assertSame(tall, ImageUtils.resizeBitmapByWidth(tall, 1600)); // already that height
		// A target of 0 gives null rather than a bitmap.
		assertNull(ImageUtils.resizeBitmapByWidth(tall, 0));
		// resizeBitmap returns its input unchanged when one dimension is 0.
		assertSame(tall, ImageUtils.resizeBitmap(tall, 0, 10));
	}

	@Test
	public void loadsFromUrlSampledDownToTheRequest() throws Exception {
		File png = File.createTempFile("wide", ".png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(2000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		// A landscape source is sampled by its width against reqHeight: 2000 vs 500 gives 4.
		Bitmap sampled = ImageUtils.loadBitmapFromUrl(png.toURI().toString(), 100, 500);
		// 2000 × 1000 divided by a sample size of 4 gives 500 × 250.
		assertEquals(500, sampled.getWidth());
		assertEquals(250, sampled.getHeight());
		// A file URL that cannot be read yields null instead of an exception.
		assertNull(ImageUtils.loadBitmapFromUrl("file:///no/such.png", 100, 100));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void convertsDpTruncatingToWholePixels() {
		Context context = RuntimeEnvironment.getApplication();
		// hdpi has a density of 1.5, so 3 dp is 4.5 px, truncated to 4.
		assertEquals(4, ImageUtils.dpToPixel(context, 3)); // 4.5 px
		assertEquals(0, ImageUtils.dpToPixel(context, 0));
	}
}
